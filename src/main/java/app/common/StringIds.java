/*
 * String ids shared by the widget, reward tip, wallpaper and notification code; the private
 * constructor keeps the class from being instantiated.
 */
package app.common;

import com.pelnemex.apowerwidgets.R;

/**
 * @description 本模块使用的string资源id
 */
public final class StringIds {
    public static final int appName = R.string.app_name;
    public static final int add_widget_tip = R.string.add_widget_tip;
    public static final int titleText = R.string.ads_reward_tip_title;
    public static final int keepWatchText = R.string.ads_reward_tip_keep_watching;
    public static final int closeText = R.string.ads_reward_tip_close;
    public static final int downloadErrorMessage = R.string.wallpaper_download_error;
    public static final int saveSuccessMessage = R.string.wallpaper_save_success;
    /**
     * successMessage and failMessage read the wallpaper set strings, not general ones, and
     * downloadErrorMessage and saveSuccessMessage above are wallpaper messages too.
     */
    public static final int successMessage = R.string.wallpaper_set_success;
    public static final int failMessage = R.string.wallpaper_set_fail;
    public static final int notificationTitle = R.string.widget_notification_title;
    public static final int notificationContent = R.string.widget_notification_content;

    private StringIds() {
    }
}
