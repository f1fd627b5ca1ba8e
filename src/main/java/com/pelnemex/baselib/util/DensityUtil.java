/*
 * Converts dp and sp to pixels with the Context's display metrics, rounding to the nearest pixel,
 * and reads the display width in pixels.
 */
package com.pelnemex.baselib.util;

import android.content.Context;

/**
 * dp / sp 与 px 换算
 */
public class DensityUtil {

    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds the result: 10dp at density 2.75 is 27.5, which
        // gives 28.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int dpToPx(Context context, float dpValue) {
        return dp2px(context, dpValue);
    }

    public static int sp2px(Context context, float spValue) {
        // scaledDensity includes the user's font size setting, so text sizes follow it.
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
