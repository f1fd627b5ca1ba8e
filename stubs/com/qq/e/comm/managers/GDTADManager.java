// Stand-in for the Tencent GDT/YLH ad SDK's com.qq.e.comm.managers.GDTADManager: no registry serves it.
// Fills nothing (error 5004, "no ad"), unless a test calls setStandInFill(true): then a splash shows a
// placeholder view.
package com.qq.e.comm.managers;

import android.content.Context;

public class GDTADManager {
    private static final GDTADManager INSTANCE = new GDTADManager();
    private static boolean fill;
    private String appId;

    public static GDTADManager getInstance() {
        return INSTANCE;
    }

    /** Stand-in only: makes the next splash loads fill with a placeholder ad. */
    public static void setStandInFill(boolean fill) {
        GDTADManager.fill = fill;
    }

    public static boolean isStandInFill() {
        return fill;
    }

    /**
     * initWith only stores the app id here and always returns true.
     */
    public boolean initWith(Context context, String appId) {
        this.appId = appId;
        return true;
    }

    public String getAppId() {
        return appId;
    }
}
