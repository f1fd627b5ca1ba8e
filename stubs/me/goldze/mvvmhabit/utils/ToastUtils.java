package me.goldze.mvvmhabit.utils;

import android.widget.Toast;

/**
 * Stand-in for MVVMHabit's ToastUtils, not served by any registry: {@link #showShort(String)}
 * shows a short toast.
 */
public final class ToastUtils {
    private ToastUtils() {
    }

    public static void showShort(String msg) {
        Toast.makeText(Utils.getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
