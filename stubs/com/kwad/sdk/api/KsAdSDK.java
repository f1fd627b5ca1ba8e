// Stand-in for the Kuaishou ad SDK's com.kwad.sdk.api.KsAdSDK: no registry serves it. getLoadManager()
// is null until init; loads fill nothing (error 40003, "no ad") unless a test calls setStandInFill(true):
// then a splash shows a placeholder view.
package com.kwad.sdk.api;

import android.content.Context;

public class KsAdSDK {
    private static KsLoadManager loadManager;
    static boolean fill;

    /** Stand-in only: makes the next splash loads fill with a placeholder ad. */
    public static void setStandInFill(boolean fill) {
        KsAdSDK.fill = fill;
    }

    public static boolean init(Context context, SdkConfig config) {
        loadManager = new KsLoadManager(context);
        return true;
    }

    public static KsLoadManager getLoadManager() {
        return loadManager;
    }
}
