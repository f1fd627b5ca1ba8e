// Stand-in for the Pangle ad SDK's com.bytedance.sdk.openadsdk.TTRewardVideoAd: showing starts the
// SDK's ad page (activity.TTRewardVideoActivity stand-in), which plays a placeholder "video".
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.bytedance.sdk.openadsdk.activity.TTRewardVideoActivity;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class TTRewardVideoAd {
    /** The ad the ad page shows (the SDK hands it over in-process as well). */
    public static TTRewardVideoAd showing;
    private final String codeId;
    private final Map<String, Object> extra = new HashMap<>();
    private RewardAdInteractionListener listener;

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo);

        void onSkippedVideo();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int code, String msg);
    }

    TTRewardVideoAd(String codeId) {
        this.codeId = codeId;
        extra.put("request_id", UUID.randomUUID().toString());
    }

    public String getCodeId() {
        return codeId;
    }

    public RewardAdInteractionListener getListener() {
        return listener;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity, TTAdConstant.RitScenes scenes, String scenesName) {
        showing = this;
        activity.startActivity(new Intent(activity, TTRewardVideoActivity.class));
    }

    public Map<String, Object> getMediaExtraInfo() {
        return extra;
    }
}
