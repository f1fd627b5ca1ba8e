/*
 * Gives the widget module's string resources the several names its callers use, and each constant
 * copies one R.string value when the class initializes. Names that share a target resolve to the
 * same text, so changing the resource changes every alias at once.
 */
package com.pelnemex.widget;

/**
 * String resource ids of the widget module (several names for one string, as the callers spell them).
 */
public final class StringIds {
    public static final int success_tip = R.string.widget_vip_feature;
    public static final int vipFeature = R.string.widget_vip_feature;
    public static final int vipTip = R.string.widget_vip_feature;
    public static final int rewardtip_dialog_title = R.string.widget_vip_tip_title;
    public static final int VIP_TIP_TITLE = R.string.widget_vip_tip_title;
    public static final int reward_title_model_locked = R.string.widget_vip_tip_title;
    public static final int rewardtip_dialog_only_vip_button = R.string.widget_vip_tip_button;
    /**
     * KEEP_WATCH_TEXT and keepWatchText differ only in letter case, yet they name different
     * strings. This one is widget_vip_tip_button and the lower-case one is
     * widget_edit_save_and_quit, so pick by case with care.
     */
    public static final int KEEP_WATCH_TEXT = R.string.widget_vip_tip_button;
    public static final int reward_subscribe_now = R.string.widget_vip_tip_button;
    public static final int widgetEditPage_confirm_exit = R.string.widget_edit_confirm_exit;
    public static final int dialogTitle = R.string.widget_edit_confirm_exit;
    public static final int saveTipTitle = R.string.widget_edit_confirm_exit;
    public static final int widgetEditPage_quit_edit = R.string.widget_edit_save_and_quit;
    public static final int keepWatchText = R.string.widget_edit_save_and_quit;
    public static final int saveTipConfirm = R.string.widget_edit_save_and_quit;
    public static final int request_permission_dialog_storage_tip = R.string.widget_permission_storage_tip;
    public static final int permissionTitle = R.string.widget_permission_storage_tip;
    /**
     * cancel is the widget_permission_cancel text, shared with permissionClose.
     */
    public static final int cancel = R.string.widget_permission_cancel;
    public static final int permissionClose = R.string.widget_permission_cancel;
    public static final int request_permission_dialog_go_setting = R.string.widget_permission_go_setting;
    public static final int permissionConfirm = R.string.widget_permission_go_setting;
    public static final int lengthLimitTip = R.string.widget_length_limit_tip;
    public static final int LOADING_TEXT = R.string.widget_loading;
}
