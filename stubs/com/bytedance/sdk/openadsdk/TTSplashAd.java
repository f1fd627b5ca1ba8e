// Stand-in for the Pangle ad SDK's com.bytedance.sdk.openadsdk.TTSplashAd: a plain placeholder view;
// reports show once the view is attached, click when it is tapped, time-over 5 s after the show.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class TTSplashAd {
    static final long SHOW_MILLIS = 5000;
    private final TextView view;
    private final Map<String, Object> extra = new HashMap<>();
    private AdInteractionListener listener;
    private boolean over;

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }

    TTSplashAd(Context context, String codeId) {
        extra.put("request_id", UUID.randomUUID().toString());
        view = new TextView(context);
        view.setText("Pangle ad " + codeId);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.BLACK);
        view.setBackgroundColor(Color.LTGRAY);
        view.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAdClicked(v, getInteractionType());
            }
        });
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // shown once the view is drawn, after the caller has set its listener
                TTAdSdk.MAIN.post(() -> {
                    if (listener != null) {
                        listener.onAdShow(v, getInteractionType());
                    }
                });
                TTAdSdk.MAIN.postDelayed(() -> {
                    if (!over && listener != null) {
                        over = true;
                        listener.onAdTimeOver();
                    }
                }, SHOW_MILLIS);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    public View getSplashView() {
        return view;
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public int getInteractionType() {
        return 2;
    }

    /**
     * In this stub the listener is dropped, so no download callbacks ever arrive, unlike the SDK,
     * which reports download progress for download ads.
     */
    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public Map<String, Object> getMediaExtraInfo() {
        return extra;
    }
}
