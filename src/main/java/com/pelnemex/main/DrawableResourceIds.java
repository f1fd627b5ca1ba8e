/*
 * Holds drawable resource ids as int constants: three as fixed literals and three copied from
 * generated R.drawable fields.
 */
package com.pelnemex.main;

public final class DrawableResourceIds {
    public static final int firstDrawableResId = 2131230875;
    public static final int secondDrawableResId = 2131230883;
    public static final int thirdDrawableResId = 2131230884;
    public static final int bg_widget_item = R.drawable.bg_widget_item;
    public static final int bottom_dialog_bg = R.drawable.bottom_dialog_bg;
    public static final int bg_wallpaper_item = R.drawable.bg_wallpaper_item;
}
