/*
 * Takes a one-time snapshot of the default display's pixel width, pixel height and density dpi.
 * All three stay 0 if loadScreenData is never called or no WindowManager is returned. They are not
 * refreshed afterwards, so rotation after loading is not reflected.
 */
package com.pelnemex.common.business.api.domain;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class Screen {

    private int screenWidth;

    private int screenHeight;

    private int screenDpi;

    /**
     * @return 当前手机屏幕 dpi, 屏幕像素点密度
     */
    public int getScreenDpi() {
        return screenDpi;
    }

    /**
     * @return 当前手机屏幕高，像素
     */
    public int getScreenHeight() {
        return screenHeight;
    }

    /**
     * @return 当前手机屏幕宽，像素
     */
    public int getScreenWidth() {
        return screenWidth;
    }

    public void loadScreenData(Context context) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager != null) {
            int sdkInt = android.os.Build.VERSION.SDK_INT;
            // getMetrics before API 17 can leave out system decoration areas, while getRealMetrics
            // reports the full physical display.
            if (sdkInt < Build.VERSION_CODES.JELLY_BEAN_MR1) {
                windowManager.getDefaultDisplay().getMetrics(displayMetrics);
            } else {
                windowManager.getDefaultDisplay().getRealMetrics(displayMetrics);
            }
            // Width and height follow the orientation at load time, e.g. 1080 by 2340 in portrait.
            screenWidth = displayMetrics.widthPixels;
            screenHeight = displayMetrics.heightPixels;
            screenDpi = displayMetrics.densityDpi;
        }
    }
}
