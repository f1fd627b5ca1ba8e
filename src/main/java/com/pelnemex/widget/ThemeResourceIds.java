package com.pelnemex.widget;

/**
 * Holds a resource id value for the theme as a constant.
 */
public final class ThemeResourceIds {
  public static final int LightTheme = 2131230869;

}
