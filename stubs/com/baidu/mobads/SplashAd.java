// Stand-in for the Baidu mobads SDK's com.baidu.mobads.SplashAd: constructing it loads; no fill reports
// onAdFailed, or with the stand-in fill on: loaded, a placeholder view in the container, present, click
// on tap, dismissed after 5 s.
package com.baidu.mobads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.mobad.feeds.RequestParameters;

public class SplashAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean destroyed;

    public SplashAd(Context context, ViewGroup container, SplashLpCloseListener listener, String adPlaceId,
                    boolean canClick, RequestParameters parameters) {
        final boolean fill = AdView.fill;
        handler.post(() -> {
            if (destroyed) {
                return;
            }
            if (!fill) {
                listener.onAdFailed("no ad");
                return;
            }
            listener.onADLoaded();
            TextView view = new TextView(context);
            view.setText("Baidu ad " + adPlaceId);
            view.setGravity(Gravity.CENTER);
            view.setTextColor(Color.BLACK);
            view.setBackgroundColor(Color.LTGRAY);
            if (canClick) {
                view.setOnClickListener(v -> listener.onAdClick());
            }
            container.removeAllViews();
            container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            listener.onAdPresent();
            handler.postDelayed(() -> {
                if (!destroyed) {
                    listener.onAdDismissed();
                }
            }, 5000);
        });
    }

    /**
     * The body is empty in this stub, while the SDK sets how the splash image is displayed.
     */
    public static void setBitmapDisplayMode(int mode) {
    }

    public void destroy() {
        destroyed = true;
    }
}
