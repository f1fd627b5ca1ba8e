/*
 * Integer color resource ids for the dialog background and the progress tint in this module.
 */
package app.common;

/**
 * @description 本模块使用的color资源id
 */
public final class ColorIds{
    public static final int dialogBackgroundColor = 2131099775;
    public static final int progressTintColor = 2131100495;
}
