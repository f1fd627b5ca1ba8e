/*
 * Gives each widget-module layout one or more int constant names, so callers can keep whichever
 * spelling they already use. Every constant copies an R.layout value when the class initializes,
 * so two aliases of one layout always hold the same id.
 */
package com.pelnemex.widget;

/**
 * Layout resource ids of the widget module (several names for one layout, as the callers spell them).
 */
public final class LayoutIds {
    public static final int widget_activity_dial_clock_edit = R.layout.widget_activity_dial_clock_edit;
    public static final int widgetActivityDialClockEdit = R.layout.widget_activity_dial_clock_edit;
    public static final int widget_activity_electricity_edit = R.layout.widget_activity_electricity_edit;
    public static final int activityElectricityEdit = R.layout.widget_activity_electricity_edit;
    public static final int widget_activity_image_edit = R.layout.widget_activity_image_edit;
    public static final int ACTIVITY_IMAGE_EDIT = R.layout.widget_activity_image_edit;
    /**
     * widget_activity_widget_edit is the layout WidgetActivityWidgetEditBinding inflates, and it
     * has only this one name.
     */
    public static final int widget_activity_widget_edit = R.layout.widget_activity_widget_edit;
    public static final int widget_fragment_widget = R.layout.widget_fragment_widget;
    public static final int FRAGMENT_WIDGET = R.layout.widget_fragment_widget;
    public static final int widget_fragment_widget_list = R.layout.widget_fragment_widget_list;
    public static final int widgetFragmentWidgetList = R.layout.widget_fragment_widget_list;
    /**
     * From here on each layout has a single name, matching its R.layout field.
     */
    public static final int item_color = R.layout.item_color;
    public static final int item_label = R.layout.item_label;
    public static final int item_photo = R.layout.item_photo;
    public static final int item_size = R.layout.item_size;
    public static final int item_widget = R.layout.item_widget;
}
