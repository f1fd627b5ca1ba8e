/*
 * Reads facts about the running app from the package manager; every lookup catches any exception
 * and falls back, so callers get "" or null instead of an error.
 */
package com.pelnemex.common.function;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/** App facts read from the package manager: version name and manifest meta-data. */
public class DeviceInfoUtil {

    public static String getVersionName(Context context) {
        try {
            // Flag 0 requests no extra package details; only versionName is read.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getAppMetaData(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // A manifest with no meta-data gives a null bundle, and a key that is absent also
            // yields null.
            return info.metaData == null ? null : info.metaData.getString(key);
        } catch (Exception e) {
            return null;
        }
    }

    /** The distribution channel, the manifest's "category" meta-data. */
    public static String getAppChannel(Context context) {
        return getAppMetaData(context, "category");
    }
}
