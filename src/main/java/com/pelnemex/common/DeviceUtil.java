/*
 * Collects facts about installed packages and the device: permissions, labels, icons, versions,
 * signing-certificate digests, screen size, manufacturer checks and a device identifier that
 * persists across runs. The identifier is the MD5 of a digit string built from Build field
 * lengths, followed by a serial id. getDeviceHash looks first in a static field, then in
 * CommonCache, and computes and stores the value only when both are empty. The serial id comes
 * from Build.SERIAL below API 26; on newer versions it comes from preferences, then the Android
 * ID, then a random UUID, and is written back. The IMEI and Android ID are kept in static fields
 * only after a non-empty value is read, so a failed read is retried on the next call.
 */
package com.pelnemex.common;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.pm.Signature;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;

import com.pelnemex.common.business.cache.CommonCache;
import com.pelnemex.common.logger.Logger;
import com.pelnemex.common.safe.MD5;
import com.pelnemex.common.storage.PreferenceUtil;

import java.security.MessageDigest;
import java.util.UUID;

public class DeviceUtil {

    private static final String TAG = "DeviceUtil";
    /**
     * Preference key in the base_info group where getOrCreateSerialId stores the serial id, so the
     * device hash stays the same after a restart.
     */
    private static final String KEY_UNIQUE_ID = "KEY_UNIQUE_UUID";
    /**
     * Preference key in base_info for the stored Android ID; loadAndroidId checks it before
     * reading Settings.
     */
    private static final String KEY_ANDROID_ID = "KEY_ANDROID_ID";
    /**
     * Memo for the whole process that holds the device hash; it stays empty until the first call
     * to getDeviceHash.
     */
    private static String DEVICE_HASH; // 保存优化
    private static String IMEI;// 保存优化
    private static String ANDROID_ID;// 保存优化

    /**
     * get All Permissions
     *
     * @param pkg
     * @return
     */
    public static String[] getAllPermissions(Context context, String pkg) {
        // Returns the requestedPermissions array from PackageInfo, which is null when the package
        // declares no permissions. An unknown package also gives null instead of throwing.
        try {
            final PackageInfo pkgInfo = context.getPackageManager()
                    .getPackageInfo(pkg, PackageManager.GET_PERMISSIONS);
            return pkgInfo.requestedPermissions;
        } catch (NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 获取 Android ID
     *
     * @param context
     * @return
     */
    public static String getAndroidId(Context context) {
        // The static copy is returned first. A loaded value is stored only when it is non-empty,
        // so an empty result triggers another load on the next call.
        String id = ANDROID_ID;
        if (!TextUtils.isEmpty(id)) return id;
        id = loadAndroidId(context);
        if (!TextUtils.isEmpty(id)) ANDROID_ID = id;
        return id;
    }

    /**
     * get app icon
     *
     * @param pkg app包名
     * @return
     */
    public static Drawable getAppIcon(Context context, String pkg) {
        PackageManager pm = null;
        ApplicationInfo applicationInfo = null;
        // A package that is not installed gives a null icon, so callers must handle a missing
        // drawable.
        try {
            pm = context.getPackageManager();
            applicationInfo = pm.getApplicationInfo(pkg, 0);
            return applicationInfo.loadIcon(pm);
        } catch (NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * get app name
     *
     * @param pkg app包名
     * @return
     */
    public static String getAppName(Context context, String pkg) {
        PackageManager pm = context.getPackageManager();
        // When the package is not found, pkg itself is returned as the label instead of null.
        try {
            ApplicationInfo info = pm.getApplicationInfo(pkg, 0);
            return info.loadLabel(pm).toString();
        } catch (NameNotFoundException e) {
            e.printStackTrace();
        }
        return pkg;
    }

    /**
     * Get current process name
     *
     * @param context
     * @return
     */
    public static String getAppProcessName(Context context) {
        // Compares this process's pid with each running process entry and returns the first match.
        // If nothing matches, the result is an empty string.
        int pid = android.os.Process.myPid();
        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (RunningAppProcessInfo appProcess : mActivityManager.getRunningAppProcesses()) {
            if (appProcess.pid == pid) {
                return appProcess.processName;
            }
        }
        return "";
    }

    /**
     * Hashes only the first signing certificate, using the named digest algorithm. A package with
     * no signatures, an unknown algorithm or any other exception gives an empty array, which the
     * public key getters then encode.
     */
    private static byte[] getAppSignature(Context context, String pkg, String algorithm) {
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo packageInfo = pm.getPackageInfo(pkg, PackageManager.GET_SIGNATURES);
            Signature[] sigs = packageInfo.signatures;
            if (sigs.length > 0) {
                Signature sig = sigs[0];
                MessageDigest md = MessageDigest.getInstance(algorithm);
                md.update(sig.toByteArray());
                return md.digest();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new byte[0];
    }

    /**
     * 获取当前app的主版本号
     *
     * @return
     */
    public static int getVersionCode(Context context) {
        try {
            // Reads versionCode of the calling app's own package; any failure gives 0.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * get app version name
     *
     * @param pkg app包名
     * @return
     */
    public static String getAppVersion(Context context, String pkg) {
        // If the package is missing, pkg itself is returned instead of a version name.
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo info = pm.getPackageInfo(pkg, 0);
            return info.versionName;
        } catch (NameNotFoundException e) {
            e.printStackTrace();
        }
        return pkg;
    }

    /**
     * Looks in three places in turn: the static field, then CommonCache, and only then the
     * computation that writes to both.
     */
    private static String getDeviceHash(Context context) {
        String id = DEVICE_HASH;
        if (!TextUtils.isEmpty(id)) {
            return id;
        }

        // A value found in CommonCache is copied into the static field, so later calls in this
        // process skip the cache read.
        id = CommonCache.getDeviceHash(context);
        if (!TextUtils.isEmpty(id)) {
            DEVICE_HASH = id;
            Logger.d(TAG, "cache device hash: " + id);
            return id;
        }

        // Computing the hash and writing both stores happen under the class lock, so one thread at
        // a time updates the field and CommonCache together.
        synchronized (DeviceUtil.class) {
            id = calculateDeviceHash(context);
            DEVICE_HASH = id;

            CommonCache.saveDeviceHash(context, id);

            Logger.d(TAG, "calculate device hash: " + id);
            return id;
        }
    }

    /***********************************************************************************/

    // 新设备ID
    public static String getNewDeviceId(Context context) {
        // getNewDeviceId, getDeviceSerial and getDeviceId all return the same device hash.
        return getDeviceHash(context);
    }

    public static String getDeviceSerial(Context context) {
        return getDeviceHash(context);
    }

    // 保留老设备ID
    public static String getDeviceId(Context context) {
        // Goes through getNewDeviceId, so the result is the device hash, not a telephony
        // identifier.
        return getNewDeviceId(context);
    }

    // 保留老设备ID
    public static String getIMEI(Context context) {
        // Same memo pattern as getAndroidId: an empty result is not stored and triggers another
        // load next time.
        String imei = IMEI;
        if (!TextUtils.isEmpty(imei)) return imei;
        imei = loadIMEI(context);
        if (!TextUtils.isEmpty(imei)) IMEI = imei;
        return imei;
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    private static String loadIMEI(Context context) {
        String imei = "";
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // On API levels above 26 getImei is used, and getDeviceId on 26 or below. If that
            // gives nothing on API 23 or later, getDeviceId(0) for the first slot is tried. Any
            // exception, such as a missing permission, is logged and leaves the value empty.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O) {
                imei = telephonyManager.getImei();
            } else {
                imei = telephonyManager.getDeviceId();
            }
            if (TextUtils.isEmpty(imei) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                imei = telephonyManager.getDeviceId(0);
            }
        } catch (Exception e) {
            Logger.e(TAG, "loadIMEI fail：" + e.getMessage());
        }
        return imei;
    }

    private static String loadAndroidId(Context context) {
        String androidId = "";
        try {
            // A value already stored in preferences takes priority over the live settings lookup.
            androidId = PreferenceUtil.getInstance().getString("base_info", KEY_ANDROID_ID, "");
            if (!TextUtils.isEmpty(androidId)) return androidId;

            // System settings are read before Secure settings, and only a non-empty result is
            // written to preferences.
            androidId = Settings.System.getString(context.getContentResolver(), "android_id");
            if (TextUtils.isEmpty(androidId)) {
                androidId = Settings.Secure.getString(context.getContentResolver(), "android_id");
            }

            if (!TextUtils.isEmpty(androidId)) {
                PreferenceUtil.getInstance().putString("base_info", KEY_ANDROID_ID, androidId);
            }

            Logger.d(TAG, "loadAndroidId ANDROID_ID: " + androidId);
        } catch (Exception e) {
            Logger.e(TAG, "loadAndroidId fail：" + e.getMessage());
        }
        // After an exception, this returns whatever was read before the failure, possibly an empty
        // string.
        return androidId;
    }

    private static String getOrCreateSerialId(Context context) {
        // Below API 26 the build serial is used directly and nothing is persisted.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return Build.SERIAL;
        }

        String serialId = "";

        // 缓存
        serialId = PreferenceUtil.getInstance().getString("base_info", KEY_UNIQUE_ID, "");
        Logger.d(TAG, "instanceId CACHE: " + serialId);
        // A stored id is reused unchanged, which keeps the hash input stable across runs.
        if (!TextUtils.isEmpty(serialId)) return serialId;

        // Without a stored id the Android ID is used; a random UUID is generated only when the
        // Android ID is also empty.
        serialId = getAndroidId(context);
        if (TextUtils.isEmpty(serialId)) {
            serialId = UUID.randomUUID().toString();
            Logger.d(TAG, "instanceId UUID: " + serialId);
        }

        try {
            // The chosen id is saved. If saving throws, the id is still returned, but a later
            // process may then generate a different UUID.
            PreferenceUtil.getInstance().putString("base_info", KEY_UNIQUE_ID, serialId);
        } catch (Exception e) {
            Logger.e(TAG, "getSerialId SAVE: " + e.getMessage());
        }
        return serialId;
    }

    /**
     * Builds a digit string: the prefix 35, then the last decimal digit of each Build field's
     * length, with an extra 9 after BRAND when isNew is true. For example, a BOARD of length 7 and
     * a BRAND of length 12 give 3572, then 9. If any field access throws, the empty string is
     * returned and the hash then covers only the serial id.
     */
    private static String calculateBuildValue(boolean isNew) {
        try {
            StringBuilder builder = new StringBuilder();
            // hash = MD5( buildValue + serialId )
            builder.append("35");
            builder.append(Build.BOARD.length() % 10); // 主板名称
            builder.append(Build.BRAND.length() % 10); // 品牌
            if (isNew) {
                builder.append(9); // 新版本加字节9
            }
            builder.append(Build.DEVICE.length() % 10);
            builder.append(Build.DISPLAY.length() % 10);
            builder.append(Build.HOST.length() % 10);
            builder.append(Build.ID.length() % 10);
            builder.append(Build.MANUFACTURER.length() % 10);
            builder.append(Build.MODEL.length() % 10);
            builder.append(Build.PRODUCT.length() % 10);
            builder.append(Build.TAGS.length() % 10);
            builder.append(Build.TYPE.length() % 10);
            builder.append(Build.USER.length() % 10);
            return builder.toString();
        } catch (Exception e) {
            Logger.e(TAG, "calculateBuildValue:" + e.getMessage());
        }
        return "";
    }

    /**
     * Always uses the isNew variant, so the digit 9 is part of every computed hash input. The MD5
     * covers the build digits followed directly by the serial id.
     */
    private static String calculateDeviceHash(Context context) {
        String buildValue = calculateBuildValue(true);
        String serialId = getOrCreateSerialId(context);
        return MD5.getMD5(buildValue + serialId);
    }

    /***********************************************************************************/

    /**
     * 获取设备的屏幕高度
     *
     * @return
     */
    public static int getWindowHeight(Context context) {
        // Reads heightPixels from the DisplayMetrics of the context's resources at call time;
        // nothing is cached.
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int screenHeight = dm.heightPixels;
        return screenHeight;
    }

    /**
     * 获取设备的屏幕宽度
     *
     * @return
     */
    public static int getWindowWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        return screenWidth;
    }

    /**
     * 获取当前app签名 MD5 md5key
     *
     * @param pkg
     * @return
     */
    public static String getKeyMD5(Context context, String pkg) {
        // The MD5 digest of the first signing certificate is hex-encoded by MD5.toHexString. If
        // the encoder throws, the result is an empty string.
        byte[] bytes = getAppSignature(context, pkg, "MD5");
        try {
            String digest = MD5.toHexString(bytes);
            return digest;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 获取开发支持 key
     *
     * @param context
     * @return
     */
    public static boolean isDevKeySignature(Context context) {
        // Returns true only when this app's own certificate MD5 hex exactly equals one of the two
        // fixed strings; the comparison is case-sensitive.
        String key = getKeyMD5(context, context.getPackageName());
        return "82a45919ce5501ac2bf4aee3679d793e".equals(key) ||
                "c1b6c487c08b5e15c4306f74a0f5fb88".equals(key);
    }

    /**
     * 获取系统版本号
     *
     * @return
     */
    public static int getSystemVersion() {
        // Returns the major part of RELEASE, for example 8 for "8.1.0".
        return Integer.parseInt(Build.VERSION.RELEASE.split("\\.")[0]);
    }

    // 获取版本名称
    public static String getVersionName(Context context) {
        try {
            // Unlike getAppVersion, a failure here gives null instead of the package name.
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String getKeyHash(Context context, String pkg) {
        // Base64 of the SHA1 certificate digest. Base64.DEFAULT wraps lines and ends the output
        // with a newline.
        byte[] bytes = getAppSignature(context, pkg, "SHA1");
        try {
            // Base64 encode the hash
            return Base64.encodeToString(bytes, Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * get app SHA1
     *
     * @param context
     * @return
     */
    public static String getKeySHA1(Context context, String pkg) {
        // Same SHA1 digest as getKeyHash, but hex-encoded with MD5.toHexString.
        byte[] bytes = getAppSignature(context, pkg, "SHA1");
        try {
            return MD5.toHexString(bytes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * get app SHA256
     *
     * @param context
     * @return
     */
    public static String getKeySHA256(Context context, String pkg) {
        // Hex-encodes the digest produced for the algorithm name SHA256, taken over the first
        // signing certificate.
        byte[] bytes = getAppSignature(context, pkg, "SHA256");
        try {
            return MD5.toHexString(bytes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 是否华为用户--是
     *
     * @param
     * @return 华为用户--是 true，否 false
     */
    public static boolean isEMUI() {
        // The manufacturer checks compare Build.MANUFACTURER with a fixed name, ignoring case; a
        // null manufacturer gives false.
        String EMUI = "HUAWEI";
        if (EMUI.equalsIgnoreCase(Build.MANUFACTURER)) {
            return true;
        }
        return false;
    }

    /**
     * 是否vivo用户--是
     *
     * @param
     * @return vivo用户 true，否 false
     */
    public static boolean isVIVO() {
        String VIVO = "vivo";
        if (VIVO.equalsIgnoreCase(Build.MANUFACTURER)) {
            return true;
        }
        return false;
    }

    /**
     * 是否oppo用户--是
     *
     * @param
     * @return oppo用户 true，否 false
     */
    public static boolean isOPPO() {
        String OPPO = "OPPO";
        if (OPPO.equalsIgnoreCase(Build.MANUFACTURER)) {
            return true;
        }
        return false;
    }

    /**
     * 是否小米用户--是
     *
     * @param
     * @return xiaomi,true，否 false
     */
    public static boolean isMIUI() {
        String MIUI = "xiaomi";
        if (MIUI.equalsIgnoreCase(Build.MANUFACTURER)) {
            return true;
        }
        return false;
    }
}
