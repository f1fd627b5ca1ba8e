/*
 * Copies view ids from R.id into int constants, so other classes such as the binding Impl classes
 * refer to views through this class.
 */
package com.pelnemex.works;

/**
 * View ids of the works module layouts.
 */
public final class IdRes {
    /**
     * Ids of the screen views. The binding Impl classes use these as keys in their tables, which
     * map each id to an array slot.
     */
    public static final int ivBack = R.id.ivBack;
    public static final int tvTitle = R.id.tvTitle;
    public static final int recyclerView = R.id.recyclerView;
    public static final int tvAddWidgetBtn = R.id.tvAddWidgetBtn;
    public static final int flAddWidget = R.id.flAddWidget;
    public static final int llEmpty = R.id.llEmpty;
    public static final int tvToast = R.id.tvToast;
    public static final int tvTutorial = R.id.tvTutorial;

    /**
     * Ids of the preview, clock-hand, cover and template views, kept under the same names as in
     * R.id.
     */
    public static final int widgetPreviewContainer = R.id.widgetPreviewContainer;
    public static final int dialPreviewContainer = R.id.dialPreviewContainer;
    public static final int ivImage = R.id.ivImage;
    public static final int tvSubtitle = R.id.tvSubtitle;
    public static final int tvWidgetTitle = R.id.tvWidgetTitle;
    public static final int tvWidgetDate = R.id.tvWidgetDate;
    public static final int tvWidgetTime = R.id.tvWidgetTime;
    public static final int ivClockDialDots = R.id.ivClockDialDots;
    public static final int ivClockHour = R.id.ivClockHour;
    public static final int ivClockMinute = R.id.ivClockMinute;
    public static final int ivClockShadow = R.id.ivClockShadow;
    public static final int flCover = R.id.flCover;
    public static final int layoutContainer = R.id.layoutContainer;
    public static final int layoutLocal = R.id.layoutLocal;
    public static final int ivTemplate = R.id.ivTemplate;
    public static final int ivTag = R.id.ivTag;
}
