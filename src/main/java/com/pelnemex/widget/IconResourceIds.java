/*
 * Exposes two integer resource ids as public constants for other code.
 */
package com.pelnemex.widget;

public final class IconResourceIds {
  public static final int appicon = 2131165398;
  public static final int bg_color_selected = R.drawable.widget_bg_color_selected;

}
