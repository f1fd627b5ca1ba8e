/*
 * Exposes one layout resource id through a static final field.
 */
package app.res;

public final class ResourceIds {
    public static final int layoutId;

    // 在静态块中赋值，使该值不作为编译期常量被内联
    static {
        layoutId = 2131493231;
    }
}
