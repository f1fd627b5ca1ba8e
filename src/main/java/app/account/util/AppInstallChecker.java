/*
 * Reports whether particular apps are installed by passing their package names to
 * GooglePlayUtil.isAppInstalled.
 */
package app.account.util;

import android.content.Context;

import com.pelnemex.common.GooglePlayUtil;

public class AppInstallChecker {

    public static boolean isWeChatInstalled(Context context) {
        return GooglePlayUtil.isAppInstalled(context, "com.tencent.mm");
    }


    public static boolean isDingTalkInstalled(Context context) {
        return GooglePlayUtil.isAppInstalled(context, "com.alibaba.android.rimet");
    }

    /**
     * Returns true if any of three package names is installed, checking them in order and stopping
     * at the first match.
     */
    public static boolean isQqInstalled(Context context) {
        return GooglePlayUtil.isAppInstalled(context, "com.tencent.mobileqq") ||
                GooglePlayUtil.isAppInstalled(context, "com.tencent.tim") ||
                GooglePlayUtil.isAppInstalled(context, "com.tencent.minihd.qq");
    }
}
