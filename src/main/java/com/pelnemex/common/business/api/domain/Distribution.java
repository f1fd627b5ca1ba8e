/*
 * Decides whether the app runs as the mainland or overseas edition and caches that choice in
 * shared preferences. loadDistributionInfo tries sources in a fixed priority, and the first
 * non-null answer wins: the cached value, a channel name starting with chn-google, the
 * configuration MCC, a DISTRIBUTION_TYPE channel entry read with WalleChannelReader, then manifest
 * meta-data, which defaults to MAINLAND. A freshly detected value is written back, so later starts
 * take the cache branch. Numeric codes from the channel entry and meta-data both go through
 * convert2DistributionType, where code 4 defers to the locale country.
 */
package com.pelnemex.common.business.api.domain;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.pelnemex.common.business.cache.CommonCache;
import com.pelnemex.common.function.DeviceInfoUtil;
import com.meituan.android.walle.WalleChannelReader;

import java.util.Locale;

public class Distribution {

    /**
     * Null until loadDistributionInfo runs; afterwards it is never null, because the last fallback
     * always returns a type.
     */
    private DistributionType distributionType;

    public enum DistributionType {
        MAINLAND(1), OVERSEAS(2);//大陆版，海外版

        /**
         * The numeric code persisted by CommonCache; only 1 and 2 are read back from there.
         */
        private final int value;

        DistributionType(int value) {
            this.value = value;
        }

        public int getValue() {
            return this.value;
        }
    }

    /**
     * @param distributionType int
     *                         1：大陆版
     *                         2、3：海外版
     *                         4：从系统地区获取
     * @return DistributionType
     */
    private DistributionType convert2DistributionType(int distributionType) {
        DistributionType type = null;
        // Codes outside 1 to 4 (including 0, which Bundle.getInt returns for a missing key) give
        // null, so the caller moves on to its next source or default.
        switch (distributionType) {
            case 1:
                type = DistributionType.MAINLAND;
                break;
            case 2:
            case 3:
                type = DistributionType.OVERSEAS;
                break;
            case 4:
                // 需要从OS API获取
                type = fromLocaleCountry();
                break;
        }
        return type;
    }

    /**
     * 判断是不是谷歌渠道包
     *
     * @param context context
     * @return boolean
     */
    private boolean isGooglePlayChannel(Context context) {
        boolean is = false;
        String channel = DeviceInfoUtil.getAppChannel(context);
        // The prefix check is case-sensitive, and a null channel counts as not matching.
        if (channel != null && channel.startsWith("chn-google")) {
            is = true;
        }
        return is;
    }

    /**
     * @return DistributionType
     */
    private DistributionType fromLocaleCountry() {
        // An empty country also compares unequal to "cn" and so yields OVERSEAS.
        String countryCode = Locale.getDefault().getCountry();
        DistributionType type;
        if ("cn".equalsIgnoreCase(countryCode)) {
            type = DistributionType.MAINLAND;
        } else {
            type = DistributionType.OVERSEAS;
        }
        return type;
    }

    /**
     * @param context context
     * @return DistributionType
     */
    private DistributionType fromLocalMcc(Context context) {
        DistributionType type = null;
        int systemMcc = context.getResources().getConfiguration().mcc;
        // An MCC of 0 means none is set, so null is returned and the chain moves on. Only 460 maps
        // to MAINLAND; any other positive code maps to OVERSEAS.
        if (systemMcc > 0) {
            if (systemMcc == 460) {
                type = DistributionType.MAINLAND;
            } else {
                type = DistributionType.OVERSEAS;
            }
        }
        return type;
    }

    /**
     * 从apk meta-data中获取大陆版，海外版信息
     *
     * @param context context
     * @return DistributionType 默认大陆版，1：大陆版；2：海外版
     */
    private DistributionType fromMetaData(Context context) {
        DistributionType type = null;
        try {
            String packageName = context.getPackageName();
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            // A null metaData Bundle throws here; the catch below leaves type null, which then
            // becomes MAINLAND.
            int typeCode = info.metaData.getInt("distribution_type");
            type = convert2DistributionType(typeCode);
        } catch (Exception ignored) {

        }
        return type != null ? type : DistributionType.MAINLAND;
    }

    /**
     * 获取Walle推广渠道信息
     *
     * @param context context
     * @return DistributionType 1：大陆版；2：海外版，4：其它（需要Get the region from the OS API）
     */
    private DistributionType fromWalle(Context context) {
        DistributionType type = null;
        try {
            // No entry leaves type null, and a non-numeric entry throws NumberFormatException,
            // which is swallowed with the same result.
            String typeString = WalleChannelReader.get(context, "DISTRIBUTION_TYPE");
            if (typeString != null) {
                int typeCode = Integer.parseInt(typeString);
                type = convert2DistributionType(typeCode);
            }
        } catch (Exception ignored) {

        }
        return type;
    }

    /**
     * @return DistributionType
     */
    public DistributionType getDistributionType() {
        return this.distributionType;
    }

    public boolean isMainland() {
        // isMainland and isOverseas both return false until loadDistributionInfo has set the type.
        return this.distributionType == DistributionType.MAINLAND;
    }

    public boolean isOverseas() {
        return this.distributionType == DistributionType.OVERSEAS;
    }

    /**
     * 获取大陆版，海外版信息
     *
     * @param context Context
     */
    public void loadDistributionInfo(Context context) {
        // Only a cached 1 or 2 counts; any other stored value yields null and triggers full
        // detection.
        DistributionType type = CommonCache.getDistributionType(context);
        if (type != null) {
            // 先从SP文件中获取
            this.distributionType = type;
        } else {
            // 判断是不是谷歌渠道包
            if (isGooglePlayChannel(context)) {
                this.distributionType = DistributionType.OVERSEAS;
            } else {
                // 从Mcc中获取
                type = fromLocalMcc(context);
                if (type != null) {
                    this.distributionType = type;
                } else {
                    // 从walle中获取
                    type = fromWalle(context);
                    if (type != null) {
                        this.distributionType = type;
                    } else {
                        // 最后从Meta-data中获取
                        this.distributionType = fromMetaData(context);
                    }
                }
            }
            // 保存到SP文件中
            CommonCache.saveDistributionType(context, this.distributionType);
        }
    }
}
