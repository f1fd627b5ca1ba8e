/*
 * Lazily creates one Handler bound to the main looper and returns the same one to every caller;
 * synchronized keeps two concurrent first calls from creating two handlers.
 */
package com.pelnemex.common;

import android.os.Handler;
import android.os.Looper;

/** The main thread's handler. */
public class HandlerUtil {
    private static Handler mainHandler;

    public static synchronized Handler getMainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }
}
