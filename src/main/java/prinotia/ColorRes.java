/*
 * Holds a single fixed integer resource ID as a compile-time constant.
 */
package prinotia;

public final class ColorRes {
    public final static int layoutId  = 2131099690;
}
