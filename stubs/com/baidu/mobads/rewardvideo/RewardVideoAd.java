// Stand-in for the Baidu mobads SDK's com.baidu.mobads.rewardvideo.RewardVideoAd: the reward video
// fills nothing, load() reports onAdFailed("no ad"); like the SDK's request throttle, a load within
// 30 s of the last failure is dropped.
package com.baidu.mobads.rewardvideo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

public class RewardVideoAd {
    private final RewardVideoAdListener listener;
    private long failedAt = -1;

    public interface RewardVideoAdListener {
        void onAdShow();

        void onAdClick();

        void onAdClose(float playScale);

        void onAdFailed(String reason);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void playCompletion();
    }

    public RewardVideoAd(Context context, String adPlaceId, RewardVideoAdListener listener, boolean useSurfaceView) {
        this.listener = listener;
    }

    public void load() {
        if (failedAt >= 0 && SystemClock.uptimeMillis() - failedAt < 30000) {
            return;
        }
        failedAt = SystemClock.uptimeMillis();
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdFailed("no ad"));
    }

    /**
     * In this stub show() does nothing, unlike the SDK, which plays a loaded reward video.
     */
    public void show() {
    }
}
