// Stand-in for the Baidu mobads SDK's com.baidu.mobads.AdView (only the static app-id setter is called).
// No registry serves the SDK. Its ads fill nothing unless a test calls setStandInFill(true).
package com.baidu.mobads;

import android.content.Context;

public class AdView {
    static String appSid;
    static boolean fill;

    public static void setAppSid(Context context, String sid) {
        appSid = sid;
    }

    /** Stand-in only: makes the next splash loads fill with a placeholder ad. */
    public static void setStandInFill(boolean fill) {
        AdView.fill = fill;
    }
}
