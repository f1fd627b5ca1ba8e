/*
 * Logging helpers that join a caller tag, an optional code, a message and an optional extra into
 * one string and log it under the single widget-tag tag, at debug or error level, plus a toast
 * helper.
 */
package com.pelnemex.baselib.appwidget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.pelnemex.common.logger.Logger;

import me.goldze.mvvmhabit.utils.ToastUtils;

public class WidgetLogger {

    /**
     * Bound to the main looper, so toastOnMainThread can be called from any thread and the toast
     * still shows on the UI thread.
     */
    private static Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void debugWithCode(String tag, int code, String msg) {
        // Passes an empty extra, which leaves two trailing spaces after the message.
        debugWithCodeAndExtra(tag, code, msg, "");
    }

    public static void debugWithCodeAndExtra(String tag, int code, String msg, String extra) {
        String debugMsg = tag + " - " + code + " - " + msg + "  " + extra;
        Logger.d("widget-tag", debugMsg);
    }

    public static void debugMessage(String tag, String msg) {
        String debugMsg = tag + " - " + msg;
        Logger.d("widget-tag", debugMsg);
    }

    public static void errorWithCode(String tag, int code, String msg) {
        String debugMsg = tag + " - " + code + " - " + msg;
        Logger.e("widget-tag", debugMsg);
    }

    public static void errorMessage(String tag, String msg) {
        String debugMsg = tag + " - " + msg;
        Logger.e("widget-tag", debugMsg);
    }

    public static void toastOnMainThread(final Context context, final String message) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                ToastUtils.showShort(message);
            }
        });
    }
}
