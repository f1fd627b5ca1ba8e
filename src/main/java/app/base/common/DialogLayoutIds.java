/*
 * Two dialog layouts to inflate; their child views are found with app.base.common.ViewIds.
 */
package app.base.common;

import com.pelnemex.apowerwidgets.R;

/**
 * Layouts of the common dialogs.
 */
public final class DialogLayoutIds {
    public static final int progressDialog = R.layout.dialog_progress;
    public static final int rewardTipDialog = R.layout.dialog_reward_tip;
}
