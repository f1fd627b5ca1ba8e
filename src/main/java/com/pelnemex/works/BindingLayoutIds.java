/*
 * Holds the works module's layout resource ids as int constants, each read from R.layout when the
 * class initialises. Screens such as WorksFragment take their layout from here.
 */
package com.pelnemex.works;

/**
 * Layouts of the works module: bound screens and list items.
 */
public final class BindingLayoutIds {
    public static final int layoutActivityTutorial = R.layout.activity_tutorial;
    public static final int layoutActivityTabletTutorial = R.layout.activity_tablet_tutorial;
    public static final int layoutActivityTabletLandTutorial = R.layout.activity_tablet_land_tutorial;
    public static final int layoutWorksActivityAddWidgetList = R.layout.works_activity_add_widget_list;
    public static final int layoutWorksActivityWidgetDetail = R.layout.works_activity_widget_detail;
    public static final int layoutWorksFragmentWorks = R.layout.works_fragment_works;

    /**
     * Each alias equals the layout constant above it, so both names inflate the same layout. The
     * works fragment layout has no alias.
     */
    public static final int activityTutorial = layoutActivityTutorial;
    public static final int activityTabletTutorial = layoutActivityTabletTutorial;
    public static final int activityTabletLandTutorial = layoutActivityTabletLandTutorial;
    public static final int works_activity_add_widget_list = layoutWorksActivityAddWidgetList;
    public static final int works_activity_widget_detail = layoutWorksActivityWidgetDetail;

    /**
     * Item layouts, which have only one name each.
     */
    public static final int itemAddWidget = R.layout.works_item_add_widget;
    public static final int itemWidgetDetail = R.layout.works_item_widget_detail;
    public static final int itemWorkWidget = R.layout.works_item_work_widget;
}
