// Stand-in for the Pangle ad SDK's reward video page com.bytedance.sdk.openadsdk.activity.TTRewardVideoActivity:
// a placeholder view instead of a video; reports show on create, a click on tap, video complete and
// the reward after VIDEO_MILLIS, close when the page goes away.
package com.bytedance.sdk.openadsdk.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

public class TTRewardVideoActivity extends Activity {
    public static final long VIDEO_MILLIS = 30000;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private TTRewardVideoAd ad;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ad = TTRewardVideoAd.showing;
        TextView view = new TextView(this);
        view.setText("Pangle reward video " + (ad != null ? ad.getCodeId() : ""));
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.BLACK);
        view.setBackgroundColor(Color.LTGRAY);
        view.setOnClickListener(v -> {
            if (listener() != null) {
                listener().onAdVideoBarClick();
            }
        });
        setContentView(view);
        if (listener() != null) {
            listener().onAdShow();
        }
        handler.postDelayed(() -> {
            if (listener() != null) {
                listener().onVideoComplete();
                listener().onRewardVerify(true, 1, "reward", 0, "");
                listener().onRewardArrived(true, 0, new Bundle());
            }
        }, VIDEO_MILLIS);
    }

    private TTRewardVideoAd.RewardAdInteractionListener listener() {
        return ad != null ? ad.getListener() : null;
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        if (listener() != null) {
            listener().onAdClose();
        }
        super.onDestroy();
    }
}
