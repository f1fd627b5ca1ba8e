// Stand-in for the Tencent GDT ad SDK's com.qq.e.ads.splash.SplashAD: fetchAndShowIn reports onNoAD
// (5004), or with the stand-in fill on shows a placeholder view in the container: loaded, present,
// exposure, click on tap, ticks, dismissed after 5 s.
package com.qq.e.ads.splash;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.util.AdError;

public class SplashAD {
    private static final long SHOW_MILLIS = 5000;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Context context;
    private final String posId;
    private final SplashADListener listener;

    /**
     * fetchDelay is ignored here: the outcome is posted to the main thread at once, not bounded by
     * that fetch time.
     */
    public SplashAD(Context context, String posId, SplashADListener listener, int fetchDelay) {
        this.context = context;
        this.posId = posId;
        this.listener = listener;
    }

    public void fetchAndShowIn(ViewGroup container) {
        final boolean fill = GDTADManager.isStandInFill();
        handler.post(() -> {
            if (!fill) {
                listener.onNoAD(new AdError(5004, "no ad"));
                return;
            }
            // The expiry is fixed here at 30 minutes after the load.
            listener.onADLoaded(System.currentTimeMillis() + 30 * 60 * 1000);
            TextView view = new TextView(context);
            view.setText("GDT ad " + posId);
            view.setGravity(Gravity.CENTER);
            view.setTextColor(Color.BLACK);
            view.setBackgroundColor(Color.LTGRAY);
            view.setOnClickListener(v -> listener.onADClicked());
            container.removeAllViews();
            container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            listener.onADPresent();
            listener.onADExposure();
            for (long left = SHOW_MILLIS; left > 0; left -= 1000) {
                final long tick = left;
                handler.postDelayed(() -> listener.onADTick(tick), SHOW_MILLIS - left);
            }
            handler.postDelayed(listener::onADDismissed, SHOW_MILLIS);
        });
    }
}
