/*
 * The ids carry a reward_tip_ or progress_dialog_ prefix matching the two layouts in
 * DialogLayoutIds, and the reward tip texts are titleText, keepWatchText and closeText in
 * app.common.StringIds.
 */
package app.base.common;

import com.pelnemex.apowerwidgets.R;

/**
 * View ids of the reward tip and progress dialogs.
 */
public final class ViewIds {
    public static final int rootLayout = R.id.reward_tip_root;
    public static final int title = R.id.reward_tip_title;
    public static final int keepWatchButton = R.id.reward_tip_keep_watching;
    public static final int closeButton = R.id.reward_tip_close;
    public static final int popContainer = R.id.reward_tip_pop_container;
    public static final int divider = R.id.reward_tip_divider;
    public static final int progressBar = R.id.progress_dialog_bar;
    public static final int message = R.id.progress_dialog_message;
}
