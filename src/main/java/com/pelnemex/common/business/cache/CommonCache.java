/*
 * Stores string values under fixed keys in one private shared-preferences file, "Post_Server": app
 * type, device hash, distribution type and self attribution id. Every public method goes through
 * get or save, which swallow exceptions. Distribution types are stored as decimal strings and
 * parsed back, and only the two known codes are recognised.
 */
package com.pelnemex.common.business.cache;

import android.app.Service;
import android.content.Context;
import android.content.SharedPreferences;

import com.pelnemex.common.business.api.domain.Distribution;

public class CommonCache {

    private static final String SF_POST_SERVER = "Post_Server";

    /**
     * App type is stored under the "channel_name" key.
     */
    private static final String KEY_CHANNEL_NAME = "channel_name";

    private static final String KEY_DEVICE_HASH = "device_hash";

    private static final String KEY_DISTRIBUTION_TYPE = "distribution_type";

    private static final String KEY_SELF_ATTRIBUTION_ID = "self_attribution_id";

    private static String get(Context context, String key, String defValue){
        try {
            SharedPreferences mSharePre = context.getSharedPreferences(SF_POST_SERVER, Service.MODE_PRIVATE);
            return mSharePre.getString(key, defValue);
        }catch (Exception e){
            e.printStackTrace();
        }
        // On failure this returns null even when the caller passed "" as its default.
        return null;
    }

    private static void save(Context context, String key, String value){
        try {
            SharedPreferences mSharePre = context.getSharedPreferences(SF_POST_SERVER, Service.MODE_PRIVATE);
            // apply() updates the in-memory preferences immediately and writes to disk in the
            // background.
            mSharePre.edit().putString(key, value).apply();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 获取当前app的内部type
     * @param context Context
     * @return String
     */
    public static String getAppType(Context context) {
        return get(context, KEY_CHANNEL_NAME, "");
    }

    /**
     * 获取设备Hash
     * @param context Context
     * @return String
     */
    public static String getDeviceHash(Context context) {
        return get(context, KEY_DEVICE_HASH, "");
    }

    /**
     * 获取大陆版、海外版信息
     *
     * @param context Context
     * @return DistributionType
     */
    public static Distribution.DistributionType getDistributionType(Context context) {
        try {
            // A null default lets a missing entry be told apart from a stored value.
            String typeStr = get(context, KEY_DISTRIBUTION_TYPE, null);
            if (typeStr != null) {
                int type = Integer.parseInt(typeStr);
                // e.g. "2" maps to OVERSEAS. Any other number, or text that fails to parse, yields
                // null so Distribution detects the type again.
                if (type == Distribution.DistributionType.MAINLAND.getValue()) {
                    return Distribution.DistributionType.MAINLAND;
                } else if (type == Distribution.DistributionType.OVERSEAS.getValue()) {
                    return Distribution.DistributionType.OVERSEAS;
                }
            }
        } catch (Exception ignored) {
        }
        return null;
    }

    /**
     * 获取自定义归因ID
     * @param context Context
     * @return String
     */
    public static String getSelfAttributionId(Context context) {
        return get(context, KEY_SELF_ATTRIBUTION_ID, "");
    }

    /**
     * 缓存当前app的内部type
     * @param context Context
     * @param appType String
     */
    public static void saveAppType(Context context, String appType) {
        save(context, KEY_CHANNEL_NAME, appType);
    }

    /**
     * 缓存设备Hash
     * @param context Context
     * @param deviceHash String
     */
    public static void saveDeviceHash(Context context, String deviceHash) {
        save(context, KEY_DEVICE_HASH, deviceHash);
    }

    /**
     * 保存大陆版，海外版信息
     *
     * @param context Context
     * @param type DistributionType
     */
    public static void saveDistributionType(Context context, Distribution.DistributionType type) {
        // type must be non-null; getValue() is called before save's try. MAINLAND is stored as
        // "1".
        save(context, KEY_DISTRIBUTION_TYPE, type.getValue() + "");
    }

    /**
     * 缓存自定义的归因id
     * @param context Context
     * @param selfAttributionId String
     */
    public static void saveSelfAttributionId(Context context, String selfAttributionId) {
        save(context, KEY_SELF_ATTRIBUTION_ID, selfAttributionId);
    }

}
