package me.goldze.mvvmhabit.i;

import android.widget.Toast;

/**
 * Stand-in for MVVMHabit's ToastUtils (obfuscated {@code i.f_2}), not served by any registry:
 * {@link #e(String)} shows a short toast.
 */
public final class f_2 {
    private f_2() {
    }

    public static void e(String msg) {
        Toast.makeText(g_2.b(), msg, Toast.LENGTH_SHORT).show();
    }
}
