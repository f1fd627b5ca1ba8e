package me.goldze.mvvmhabit.i;

import android.annotation.SuppressLint;
import android.content.Context;

/**
 * Stand-in for MVVMHabit's Utils (obfuscated {@code i.g_2}), not served by any registry: holds the
 * application context for the library's helpers.
 */
public final class g_2 {
    @SuppressLint("StaticFieldLeak")
    private static Context context;

    private g_2() {
    }

    public static void a(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static Context b() {
        if (context == null) {
            throw new NullPointerException("should be initialized in application");
        }
        return context;
    }
}
