/*
 * Loads a reward video for one ad slot. When the user tries to leave the ad, the countdown decides
 * whether to grant the reward or ask the user to stay. All callers share the static fields: the
 * current ad logic, the reward flag and the tip dialog. loadRewardAd resets the flag and starts
 * loading. Its listener either shows the tip dialog for an early exit, or grants the reward,
 * finishes the ad activity and reports through RewardCallback. The tip dialog's buttons set the
 * flag and log click events.
 */
package app.reward;

import android.app.Activity;

import com.pelnemex.common.logger.Logger;
import com.pelnemex.mobile.ads.strategy.logic.RewardVideoAdLogic;

import ads.splash.RewardAdLoader.RewardShowListener;
import app.ads.slot.AdsSlotManager;
import app.common.StringIds;
import app.dialog.DialogActionListener;
import app.dialog.RewardTipDialog;

import app.logging.EventTracker;

public class RewardAdHelper {
    private static RewardVideoAdLogic rewardAd;
    /**
     * loadRewardAd resets this to false. A late exit or keep-watching sets it to true, and closing
     * from the tip sets it to false.
     */
    private static boolean rewardGranted;

    /**
     * Static so the anonymous listener can reach the dialog it belongs to; each call to
     * showRewardTipDialog replaces it.
     */
    static RewardTipDialog tipDialog;

    static void showRewardTip(Activity activity) {
        showRewardTipDialog(activity);
    }

    private static void showRewardTipDialog(final Activity activity) {
        // No dialog is shown for a destroyed activity, because a dialog needs a live window.
        if (activity.isDestroyed()) {
            return;
        }

        tipDialog = new RewardTipDialog(activity, new DialogActionListener() {
            @Override
            public void onKeepWatching() {
                tipDialog.dismiss();
                rewardGranted = true;
                EventTracker.getInstance().logEvent("click_rewardTip_keepOnWatch");
            }

            @Override
            public void onClose() {
                // Closing from the tip also finishes the ad activity, and this path sends no
                // RewardCallback result.
                rewardGranted = false;
                tipDialog.dismiss();
                EventTracker.getInstance().logEvent("click_rewardTip_close");
                activity.finish();
            }
        });
        tipDialog.setTitleText(activity.getString(StringIds.titleText));
        tipDialog.setKeepWatchText(activity.getString(StringIds.keepWatchText));
        tipDialog.setCloseText(activity.getString(StringIds.closeText));
        tipDialog.show();

        EventTracker.getInstance().logEvent("expose_rewardTip");
    }

    public static boolean isRewardAdReady() {
        // The ad counts as ready when a slot object is registered under the same id that
        // loadRewardAd uses.
        return AdsSlotManager.getInstance().getSlot("10045") != null;
    }

    public static void loadRewardAd(final Activity activity, final RewardCallback callback) {
        rewardGranted = false;
        // Each load replaces the previous ad logic with a new one.
        rewardAd = new RewardVideoAdLogic("10045");
        rewardAd.loadRewardVideoAd(activity, new RewardShowListener() {
            @Override
            public void onShowDismissed() {
                Logger.d("RewardAdHelper", "onCanCloseRecord");
            }

            @Override
            public void onShowReady(Activity activity) {
                Logger.d("RewardAdHelper", "onCountdownOver");
                EventTracker.getInstance().logEvent("expose_closeAdvertisement");
            }

            @Override
            public void onShowFailed(Activity activity, int countdown) {
                Logger.d("RewardAdHelper", "onBackClick:" + countdown);
                // The threshold is 10. A countdown of 7 shows the tip dialog. A countdown of 10 or
                // more grants the reward and, if the activity is still alive, finishes it and
                // calls back with true.
                if (countdown < 10) {
                    showRewardTip(activity);
                } else {
                    rewardGranted = true;
                    // A destroyed activity keeps the flag true but gets no finish call and no
                    // callback.
                    if (activity.isDestroyed()) {
                        return;
                    }
                    activity.finish();
                    if (callback != null) {
                        callback.onResult(rewardGranted);
                    }
                }
            }

            @Override
            public void onShowAt(Activity activity, int countdown) {
                Logger.d("RewardAdHelper", "onCloseClick:" + countdown);

                // Same countdown rule as onShowFailed.
                if (countdown < 10) {
                    showRewardTip(activity);
                } else {
                    rewardGranted = true;
                    activity.finish();
                    if (activity.isDestroyed()) {
                        return;
                    }
                    activity.finish();
                    if (callback != null) {
                        callback.onResult(rewardGranted);
                    }
                }
            }

            @Override
            public void onClosed(boolean fullScreen) {
                Logger.d("RewardAdHelper", "onAdFinish:" + fullScreen);
            }

            @Override
            public void onRewarded(boolean isRewardValid) {
                Logger.d("RewardAdHelper", "onRewardVerify:" + isRewardValid);
            }
        });
    }

    public interface RewardCallback {
        void onResult(boolean adExposure);
    }
}
