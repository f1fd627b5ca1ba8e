/*
 * Holds the app's version name and code, filled from the package manager by loadPackageInfo; until
 * that call succeeds, the getters return an empty name and 0.
 */
package com.pelnemex.common.business.api.domain;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class Version {

    private String versionName = "";

    private int versionCode;

    /**
     * @return 应用版本名
     */
    public String getVersionName() {
        return versionName;
    }

    /**
     * @return 应用版本号
     */
    public int getVersionCode() {
        return versionCode;
    }

    /**
     * Reads the app's version from its package info; on failure both keep their defaults.
     */
    public void loadPackageInfo(Context context) {
        try {
            // Flag 0 requests no optional data, and the version fields are still filled.
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionName = info.versionName;
            versionCode = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
}
