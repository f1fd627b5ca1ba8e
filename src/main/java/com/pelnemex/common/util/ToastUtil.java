/*
 * Static helpers that show Android toasts. The show methods call Toast directly on the current
 * thread. The showSafe methods check whether they are on the main thread and post to a shared
 * main-looper handler when they are not. The showDelay methods always post through that handler
 * after the delay. Overloads that take a resource id look up the string first, and a null context
 * makes every path except showDelay do nothing.
 */
package com.pelnemex.common.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.widget.Toast;

public class ToastUtil {

    public static void show(Context ctx, int resId) {
        if (ctx != null) {
            show(ctx, ctx.getString(resId), false);
        }
    }

    /**
     * Shows a short toast at the center of the screen, with no thread check.
     */
    public static void showCenter(Context ctx, String message) {
        if (ctx != null) {
            Toast toast = Toast.makeText(ctx, message, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }

    /**
     * The resource string is looked up only when the runnable runs, so the context is held until
     * the delay ends.
     */
    public static void showDelay(final Context ctx, final int resId, final boolean longTime, long delay) {
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                show(ctx, resId, longTime);
            }
        }, delay);
    }

    public static void showSafe(Context ctx, int resId) {
        if (ctx != null) {
            showSafe(ctx, ctx.getString(resId));
        }
    }

    public static void showDelay(final Context ctx, final String message, final boolean longTime, long delay) {
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                show(ctx, message, longTime);
            }
        }, delay);
    }

    public static void show(Context cxt, String message) {
        show(cxt, message, false);
    }

    public static void showSafe(Context ctx, String message) {
        showSafe(ctx, message, false);
    }

    public static void show(Context ctx, int resId, boolean longTime) {
        if (ctx != null) {
            show(ctx, ctx.getString(resId), longTime);
        }
    }

    public static void showSafe(Context ctx, int resId, boolean longTime) {
        if (ctx != null) {
            showSafe(ctx, ctx.getString(resId), longTime);
        }
    }

    public static void show(Context ctx, String message, boolean longTime) {
        if (ctx != null) {
            Toast.makeText(ctx, message, longTime ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT)
                    .show();
        }
    }

    public static void showSafe(final Context ctx, final String message, final boolean longTime) {
        if (ctx != null) {
            // Compares thread ids to tell whether the caller is on the context's main looper
            // thread; if it is, the toast is shown right away.
            if (Thread.currentThread().getId() == ctx.getMainLooper().getThread().getId()) {
                show(ctx, message, longTime);
            } else {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        show(ctx, message, longTime);
                    }
                });
            }
        }
    }

    /**
     * Bound to the main looper. Its handleMessage is empty, so it serves only to run posted
     * runnables.
     */
    private final static Handler mainHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
        }
    };
}
