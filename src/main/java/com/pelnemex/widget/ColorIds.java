package com.pelnemex.widget;

/**
 * Colour resource ids of the widget module (several names for one colour, as the callers spell them).
 */
public final class ColorIds {
    public static final int colorPrimary = R.color.widget_color_primary;
    public static final int saveButtonBg = R.color.widget_color_primary;
    public static final int save_button_shadow = R.color.widget_color_primary;
    public static final int colorShadow = R.color.widget_shadow;
    public static final int imageShadow = R.color.widget_shadow;
    public static final int widget_shadow = R.color.widget_shadow;
    public static final int color_divider = R.color.widget_divider;
    public static final int item_unselected_bg = R.color.widget_item_unselected_bg;
    public static final int label_normal = R.color.widget_label_normal;
    public static final int label_selected = R.color.widget_label_selected;
    public static final int photo_border_selected = R.color.widget_photo_border_selected;
    public static final int text_normal = R.color.widget_text_normal;
    public static final int text_selected = R.color.widget_text_selected;
    public static final int theme_color = R.color.widget_theme_color;
}
