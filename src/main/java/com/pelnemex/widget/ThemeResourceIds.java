/*
 * Exposes two integer resource ids, one a dimension, as public constants.
 */
package com.pelnemex.widget;

public final class ThemeResourceIds {
  public static final int LightTheme = 2131230869;
  public static final int widget_list_margin = R.dimen.widget_list_margin;

}
