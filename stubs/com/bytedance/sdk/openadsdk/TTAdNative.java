// Stand-in for the Pangle ad SDK's com.bytedance.sdk.openadsdk.TTAdNative: loads fill nothing and
// report error 20001 ("no ad"), unless TTAdSdk.setStandInFill(true) was called; then a placeholder ad.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdNative {
    static final int NO_AD = 20001;
    private final Context context;

    TTAdNative(Context context, TTAdConfig config) {
        this.context = context;
    }

    public interface SplashAdListener {
        void onError(int code, String msg);

        void onSplashAdLoad(TTSplashAd ad);

        void onTimeout();
    }

    public interface RewardVideoAdListener {
        void onError(int code, String msg);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();

        void onRewardVideoCached(TTRewardVideoAd ad);
    }

    /**
     * In this stub the timeout argument is ignored and onTimeout is never called; Pangle calls
     * onTimeout when the load runs past that timeout.
     */
    public void loadSplashAd(AdSlot slot, SplashAdListener listener, int timeout) {
        final boolean fill = TTAdSdk.fill;
        TTAdSdk.MAIN.post(() -> {
            if (fill) {
                listener.onSplashAdLoad(new TTSplashAd(context, slot.getCodeId()));
            } else {
                listener.onError(NO_AD, "no ad");
            }
        });
    }

    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        final boolean fill = TTAdSdk.fill;
        TTAdSdk.MAIN.post(() -> {
            if (fill) {
                TTRewardVideoAd ad = new TTRewardVideoAd(slot.getCodeId());
                listener.onRewardVideoAdLoad(ad);
                listener.onRewardVideoCached();
                listener.onRewardVideoCached(ad);
            } else {
                listener.onError(NO_AD, "no ad");
            }
        });
    }
}
