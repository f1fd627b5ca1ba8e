/*
 * Holds values from manifest meta-data and the shared-preferences cache: the debug flag, build
 * date, channel, app type and self attribution id. loadMetaData fills them once. updateAppType and
 * saveSelfAttributionId change a field and persist it, so the value survives restarts. proId lives
 * only in memory and is set through updateProId.
 */
package com.pelnemex.common.business.api.domain;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import com.pelnemex.common.CommonApplication;
import com.pelnemex.common.business.cache.CommonCache;
import com.pelnemex.common.function.DeviceInfoUtil;

public class Meta {

    private final String TAG = "MetaData";

    /**
     * 产品ID
     */
    private String proId = "";

    /**
     * 是否是Debug环境包
     */
    private boolean isDebug = false;

    /**
     * apk 打包日期
     */
    private String buildDate = "";

    /**
     * apk 内置App Type
     */
    private String buildInAppType = "";
    /**
     * apk App Type
     */
    private String appType = "";

    /**
     * 自定义的归因id
     */
    private String selfAttributionId = "";

    public String getAppType() {
        return appType;
    }

    public String getBuildDate() {
        return buildDate;
    }

    public String getBuildInAppType() {
        return buildInAppType;
    }

    public String getProId() {
        return proId;
    }

    public String getSelfAttributionId() {
        return selfAttributionId;
    }

    public boolean isDebug() {
        return isDebug;
    }

    /**
     * 加载 AndroidManifest.xml meta-data数据
     * @param context Context
     */
    public void loadMetaData(Context context) {
        try {
            String packageName = context.getPackageName();
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            // A missing key reads as false here and as null for build_date. A null metaData
            // throws, and the catch leaves this field and every later field at their previous
            // values.
            isDebug = info.metaData.getBoolean("debug_switch");
            buildDate = info.metaData.getString("build_date");
            buildInAppType = DeviceInfoUtil.getAppChannel(context);
            final String cacheAppType = CommonCache.getAppType(context);
            // Logged at error level on every load, whatever the build type.
            Log.e(TAG, "initMetaData buildDate=" + buildDate + ", buildInAppType=" + buildInAppType + ", isDebug= " + isDebug + ", cacheAppType=" + cacheAppType);

            // The cached type wins over the built-in channel. On first run the channel is cached,
            // so a later install from another channel keeps the first value unless updateAppType
            // replaces it.
            if (!TextUtils.isEmpty(cacheAppType)) {
                appType = cacheAppType;
            } else {
                appType = buildInAppType;
                CommonCache.saveAppType(context, appType);
            }
            selfAttributionId = CommonCache.getSelfAttributionId(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void saveSelfAttributionId(String selfAttributionId) {
        this.selfAttributionId = selfAttributionId;
        // Persists through CommonApplication.getContext(), not a passed context, so that
        // application context must already exist.
        CommonCache.saveSelfAttributionId(CommonApplication.getContext(), selfAttributionId);
    }

    public void updateAppType(String appType) {
        this.appType = appType;
        CommonCache.saveAppType(CommonApplication.getContext(), appType);
    }

    public void updateProId(String proId) {
        this.proId = proId;
    }
}
