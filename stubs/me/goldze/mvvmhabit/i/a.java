package me.goldze.mvvmhabit.i;

import android.util.Log;

/**
 * Stand-in for MVVMHabit's KLog (obfuscated {@code i.a}), not served by any registry:
 * {@link #c(boolean)} switches logging, {@link #a(String)} logs a debug line.
 */
public class a {
    private static final String TAG = "KLog";
    private static boolean enabled = true;

    public static void c(boolean isShowLog) {
        enabled = isShowLog;
    }

    public static void a(String msg) {
        if (enabled) {
            Log.d(TAG, msg);
        }
    }
}
