/*
 * Holds the drawable ids of the bottom tab icons, copied from R.drawable: each of the four tabs,
 * home, widget, works and mine, has a normal and a selected image.
 */
package com.pelnemex.main;

/**
 * Drawable ids of the bottom tab icons.
 */
public final class DrawableRes {
    public static final int ic_home_normal = R.drawable.ic_home_normal;
    public static final int ic_home_selected = R.drawable.ic_home_selected;
    public static final int ic_widget_normal = R.drawable.ic_widget_normal;
    public static final int ic_widget_selected = R.drawable.ic_widget_selected;
    public static final int ic_works_normal = R.drawable.ic_works_normal;
    public static final int ic_works_selected = R.drawable.ic_works_selected;
    public static final int ic_mine_normal = R.drawable.ic_mine_normal;
    public static final int ic_mine_selected = R.drawable.ic_mine_selected;

    private DrawableRes() {
    }
}
