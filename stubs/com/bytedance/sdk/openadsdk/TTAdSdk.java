// Stand-in for the Pangle (CSJ) ad SDK's com.bytedance.sdk.openadsdk.TTAdSdk: no registry serves it.
// Fills nothing: every load reports the SDK's "no ad" error, unless a test calls setStandInFill(true).
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class TTAdSdk {
    static final Handler MAIN = new Handler(Looper.getMainLooper());
    static boolean fill;
    private static TTAdManager manager;

    public interface InitCallback {
        void success();

        void fail(int code, String msg);
    }

    /** Stand-in only: makes the next loads fill with a placeholder ad. */
    public static void setStandInFill(boolean fill) {
        TTAdSdk.fill = fill;
    }

    public static void init(Context context, TTAdConfig config, InitCallback callback) {
        manager = new TTAdManager(config);
        if (callback != null) {
            MAIN.post(callback::success);
        }
    }

    public static TTAdManager getAdManager() {
        return manager != null ? manager : new TTAdManager(null);
    }
}
