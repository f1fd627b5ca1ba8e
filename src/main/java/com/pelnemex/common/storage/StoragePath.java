/*
 * Finds the device's storage roots once, when the class loads, and keeps the results in static
 * fields. It also resolves the app's cache and files directories through a chain of fallbacks. The
 * static block calls init. On versions below Q, init builds a map with getStoragePath from
 * environment variables, a hardcoded path and, on M and above, a mounts parser. initSdcard then
 * turns that map and the mounted primary path into the primary path, the secondary list and the
 * combined list. The getters hand out these shared lists, and a later call to init clears and
 * refills them in place.
 */
package com.pelnemex.common.storage;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StoragePath {
    private static final String TAG = "StoragePath";
    private static final String SECONDARY_STORAGE = "SECONDARY_STORAGE";
    private static final String EXTERNAL_STORAGE = "EXTERNAL_STORAGE";

    /**
     * Set only by initSdcard, and stays null until one of its branches picks a primary path; init
     * does not reset it.
     */
    private static String mExternalStorage;
    private static final List<String> mSecondaryStorageList = new ArrayList<>();
    /**
     * Holds the primary path first, when one is chosen, followed by every secondary path in the
     * order the map holds them.
     */
    private static final List<String> mAllStorageList = new ArrayList<>();
    /**
     * Its keys are EXTERNAL_STORAGE and SECONDARY_STORAGE, and each is present only when a path
     * was found for it; the map is empty on Q and above.
     */
    private static Map<String, List<String>> mStorageMap;

    static {
        // Fills the fields before any getter can run; calling init again rescans the device.
        init();
    }

    // /sdcard, /extsdcard, /extsdcard1, /extsdcard2 ....
    public static List<String> getAllStorageDirectory() {
        // Returns the live list rather than a copy, so a later init changes what callers already
        // hold.
        return mAllStorageList;
    }

    public static File getCacheDirectory(Context paramContext) {
        return getCacheDirectory(paramContext, true);
    }

    /**
     * Creates the directory with mkdirs when it is missing and then tries to add a .nomedia
     * marker; a directory that already exists is returned untouched. Returns null when the
     * platform gives no directory or creation fails; failing to write the marker is only logged.
     */
    @Nullable
    private static File getExternalCacheDir(@NonNull Context context) {
        File dataDir = context.getExternalCacheDir();
        if (dataDir != null && !dataDir.exists()) {
            boolean result = dataDir.mkdirs();
            if (!result) {
                Log.w(TAG, "Unable to create external cache directory");
                return null;
            }
            try {
                new File(dataDir, ".nomedia").createNewFile();
            } catch (IOException e) {
                Log.i(TAG, "Can't create \".nomedia\" file in application external cache directory");
            }
        }
        return dataDir;
    }

    /**
     * Works like getExternalCacheDir, but for the app's external files directory.
     */
    @Nullable
    private static File getExternalFilesDir(@NonNull Context context) {
        File dataDir = context.getExternalFilesDir(null);
        if (dataDir != null && !dataDir.exists()) {
            boolean result = dataDir.mkdirs();
            if (!result) {
                Log.w(TAG, "Unable to create external files directory");
                return null;
            }
            try {
                new File(dataDir, ".nomedia").createNewFile();
            } catch (IOException e) {
                Log.i(TAG, "Can't create \".nomedia\" file in application external files directory");
            }
        }
        return dataDir;
    }

    public static String getExternalStorageDirectory() {
        return mExternalStorage;
    }

    public static File getFilesDirectory(Context paramContext) {
        return getFilesDirectory(paramContext, true);
    }

    /**
     * Uses mkdir, which creates a single level, so "a/b" under a missing "a" fails. When the
     * subdirectory cannot be made, the method returns the parent cache directory itself, so the
     * caller may end up writing into the shared directory.
     */
    public static File getIndividualCacheDirectory(Context paramContext, String paramString) {
        File cacheDirectory = getCacheDirectory(paramContext);
        File individualDirectory = new File(cacheDirectory, paramString);
        if (individualDirectory.exists() || individualDirectory.mkdir()) {
            cacheDirectory = individualDirectory;
        }
        return cacheDirectory;
    }

    /**
     * Same rule as the cache variant: falls back to the files directory itself when the named
     * subdirectory can't be created.
     */
    public static File getIndividualFilesDirectory(Context paramContext, String paramString) {
        File cacheDirectory = getFilesDirectory(paramContext);
        File individualDirectory = new File(cacheDirectory, paramString);
        if (individualDirectory.exists() || individualDirectory.mkdir()) {
            cacheDirectory = individualDirectory;
        }
        return cacheDirectory;
    }

    /**
     * Builds a diagnostic text dump. Any exception in the try block skips the rest of that block,
     * but the log still continues with the environment and storage details.
     */
    public static String getInitStorageLog(Context context) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("Brand: ").append(Build.BRAND)
                .append(", Model: ").append(Build.MODEL)
                .append(", SDKVersionName: ").append(Build.VERSION.RELEASE);

        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            stringBuilder.append("\nHeapLimit: " + am.getMemoryClass());
            stringBuilder.append(", HeapSize: " + am.getLargeMemoryClass());

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                stringBuilder.append(", isLowRamDevice: " + am.isLowRamDevice());
            }

            stringBuilder.append("\nExternalFilesDir: " + context.getExternalFilesDir(null).getAbsolutePath());
        } catch (Exception e) {
            e.printStackTrace();
        }

        Map<String, String> env = System.getenv();
        stringBuilder.append("\nEMULATED_STORAGE_TARGET: " + env.get("EMULATED_STORAGE_TARGET"));
        stringBuilder.append("\nEXTERNAL_STORAGE: " + env.get(EXTERNAL_STORAGE));
        stringBuilder.append("\nSECONDARY_STORAGE: " + env.get(SECONDARY_STORAGE));
        stringBuilder.append("\n").append(COMMON_INNER_SD_PATH).append(" exist: ").append(new File(COMMON_INNER_SD_PATH).exists());

        stringBuilder.append("\nExternalStorageDirectory: ").append(Environment.getExternalStorageDirectory().getAbsolutePath());
        stringBuilder.append("\nExternalStorage: ").append(mExternalStorage);
        stringBuilder.append("\nSecondaryStorage: ").append(mSecondaryStorageList.toString());
        for (String s : mAllStorageList) {
            if (!TextUtils.isEmpty(s)) {
                File sDir = new File(s);
                stringBuilder.append("\n").append(s).append(" exit:").append(sDir.exists()).append(" canWrite:").append(sDir.canWrite());
            }
        }
        stringBuilder.append("\nStorageMap: ").append(mStorageMap.toString());

        // Calling this has side effects: it may create the Cache and Logs subdirectories.
        stringBuilder.append("\nCACHE_DIR: ").append(getIndividualCacheDirectory(context, "Cache").getAbsolutePath())
                .append("\nLOG_DIR: ").append(getIndividualFilesDirectory(context, "Logs").getAbsolutePath());
        return stringBuilder.toString();
    }

    public static List<String> getSecondaryStorageDirectory() {
        return mSecondaryStorageList;
    }

    /**
     * Takes the first source that yields a primary path, in this order: the emulated target, the
     * hardcoded path, then the raw EXTERNAL_STORAGE variable. Secondary paths come from the
     * colon-separated SECONDARY_STORAGE variable, and on M and above from the mounts parser when
     * none of those exist.
     */
    private static Map<String, List<String>> getStoragePath() {
        final Map<String, String> env = System.getenv();
        Map<String, List<String>> result = new HashMap<>();

        String emulatedTarget = env.get("EMULATED_STORAGE_TARGET");
        if (!TextUtils.isEmpty(emulatedTarget)) {
            // For example, an EMULATED_STORAGE_TARGET of "/storage/emulated" gives
            // "/storage/emulated/0", which is used only if that path exists.
            File emulatedStorage = new File(emulatedTarget + File.separator + "0");
            if (emulatedStorage.exists()) {
                result.put(EXTERNAL_STORAGE, Arrays.asList(emulatedStorage.getAbsolutePath()));
            }
        }
        // Sometimes the variable is somewhat absent
        if (!result.containsKey(EXTERNAL_STORAGE)) {
            File hardcodedStorage = new File(COMMON_INNER_SD_PATH);
            if (hardcodedStorage.exists()) {
                result.put(EXTERNAL_STORAGE, Arrays.asList(hardcodedStorage.getAbsolutePath()));
            }
        }

        if (!result.containsKey(EXTERNAL_STORAGE)) {
            // Prefers the path exactly as given if it exists, then its canonical form, and
            // otherwise stores the raw string without checking it.
            final String rawInnerStorage = env.get(EXTERNAL_STORAGE);
            if (!TextUtils.isEmpty(rawInnerStorage)) {
                List<String> inner = new ArrayList<>();
                try {
                    File f = new File(rawInnerStorage);
                    File f2 = f.getCanonicalFile();
                    if (f.exists()) {
                        inner.add(f.getAbsolutePath());
                    } else if (f2.exists()) {
                        inner.add(f2.getAbsolutePath());
                    } else {
                        inner.add(rawInnerStorage);
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                    inner.add(rawInnerStorage);
                }
                result.put(EXTERNAL_STORAGE, inner);
            }
        }

        // Process external storages
        if (env.containsKey(SECONDARY_STORAGE)) {
            final String rawSecondaryStorages = env.get(SECONDARY_STORAGE);
            // For example, "/storage/sdcard1:/storage/usbotg" gives two candidates. Each is kept
            // only if it exists and listFiles returns non-null, meaning it is a directory that can
            // be listed.
            final String[] externalPaths = rawSecondaryStorages.split(":");
            List<String> extList = new ArrayList<>();
            for (String path : externalPaths) {
                if (!TextUtils.isEmpty(path)) {
                    File sdDir = new File(path);
                    try {
                        if (sdDir.exists() && sdDir.listFiles() != null) {
                            extList.add(path);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
            if (extList.size() > 0) {
                result.put(SECONDARY_STORAGE, extList);
            }
        }

        // Asks the mounts parser only when no secondary path from the environment exists on disk.
        // Its results go through the same exists and listFiles check before they replace the
        // SECONDARY_STORAGE entry.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> subList = result.get(SECONDARY_STORAGE);
            boolean find = false;
            if (subList != null && subList.size() > 0) {
                for (String path : subList) {
                    File sdDir = new File(path);
                    if (sdDir.exists()) {
                        find = true;
                        break;
                    }
                }
            }
            if (!find) {
                MountsParser mountsParser = new MountsParser();
                mountsParser.catProcMounts();
                List<String> extSDPathList = mountsParser.getExternalSDPathList();
                // EXTERNAL_STORAGE may be absent if none of the earlier steps found it; then
                // nothing is filtered out.
                List<String> innerList = result.get(EXTERNAL_STORAGE);
                String EXTERNAL = innerList != null && !innerList.isEmpty() ? innerList.get(0) : null;
                if (extSDPathList != null) {
                    extSDPathList.remove(EXTERNAL); // 过滤掉内置存储的
                }

                if (extSDPathList != null && extSDPathList.size() > 0) {
                    List<String> extList = new ArrayList<>();
                    for (String path : extSDPathList) {
                        File sdDir = new File(path);
                        try {
                            if (sdDir.exists() && sdDir.listFiles() != null) {
                                extList.add(path);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (extList.size() > 0) {
                        result.put(SECONDARY_STORAGE, extList);
                    }
                }
            }
        }
        return result;
    }

    public static boolean hasExternalStoragePermission(Context paramContext) {
        // Counts the permission as held when either the calling process or this app has it.
        int perm = paramContext.checkCallingOrSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE");
        return perm == PackageManager.PERMISSION_GRANTED;
    }

    // 是否有多张SD卡
    public static boolean hasSecondaryStorage() {
        // Always false on Q and above, because there init leaves the map empty.
        return mStorageMap.containsKey(SECONDARY_STORAGE);
    }

    public static void init() {
        // Clears the lists first so that a second call does not add the same entries again.
        mSecondaryStorageList.clear();
        mAllStorageList.clear();

        String sdcardPath = null;

        // Is Media Mounted
        boolean sdCardExist = isSDCardExist();
        if (sdCardExist) {
            sdcardPath = Environment.getExternalStorageDirectory().getAbsolutePath();
        }

        // On Q and above no paths are probed, so the only storage recorded is the mounted primary
        // directory.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            mStorageMap = getStoragePath();
        } else {
            mStorageMap = new HashMap<>();
        }

        Log.d(TAG, "test !!!!!!! mStorageMap:" + mStorageMap);
        initSdcard(sdcardPath, mStorageMap);
    }

    /**
     * Chooses the primary path in three cases. If media is unmounted, it takes the map's first
     * EXTERNAL_STORAGE entry. If media is mounted but its path is listed as secondary, it also
     * takes the map entry, so the card is not counted as primary and listed twice. Otherwise it
     * uses the mounted path. For example, mounted "/storage/emulated/0" with secondary
     * ["/storage/sdcard1"] gives an all-storage list of [emulated/0, sdcard1].
     */
    private static void initSdcard(String bsdcardPath, Map<String, List<String>> map) {
        List<String> externalStorage = map.get(EXTERNAL_STORAGE);
        List<String> secondaryStorage = map.get(SECONDARY_STORAGE);

        if (TextUtils.isEmpty(bsdcardPath)) { // media unmounted
            if (externalStorage != null && externalStorage.size() > 0) {
                mAllStorageList.add(externalStorage.get(0));
                mExternalStorage = externalStorage.get(0);
            }
        } else {
            if (secondaryStorage != null && secondaryStorage.contains(bsdcardPath)) {
                if (externalStorage != null && externalStorage.size() > 0) {
                    mAllStorageList.add(externalStorage.get(0));
                    mExternalStorage = externalStorage.get(0);
                }
            } else {
                mAllStorageList.add(bsdcardPath);
                mExternalStorage = bsdcardPath;
            }
        }

        if (secondaryStorage != null && secondaryStorage.size() > 0) {
            mAllStorageList.addAll(secondaryStorage);
            mSecondaryStorageList.addAll(secondaryStorage);
        }

        Log.d(TAG, "test!!! mAllStorageList" + mAllStorageList.size());
    }

    public static boolean isSDCardExist() {
        // Only the MEDIA_MOUNTED state counts, so a read-only mount is reported as absent.
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    public static boolean isSecondaryStorage(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        List<String> paths = mStorageMap.get(SECONDARY_STORAGE);
        if (null == paths) {
            return false;
        }
        for (String p : paths) {
            // Matches by string prefix, so "/storage/sdcard1/DCIM" counts as secondary when
            // "/storage/sdcard1" is listed.
            if (path.startsWith(p)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Tries three sources in order: the external cache directory when p is true, then the internal
     * cache directory, then a hardcoded /data/data path. An exception from the external lookup is
     * logged and treated like null. The hardcoded path is not created.
     */
    public static File getCacheDirectory(Context paramContext, boolean p) {
        File appCacheDir = null;
        if (p) {
            try {
                appCacheDir = getExternalCacheDir(paramContext);
            } catch (Exception e) {
                Log.e(TAG, "getCacheDirectory exception: " + e.getMessage());
            }
        }
        if (appCacheDir == null) {
            appCacheDir = paramContext.getCacheDir();
        }
        if (appCacheDir == null) {
            String cacheDirPath = "/data/data/" + paramContext.getPackageName() + "/cache/";
            Log.w(TAG, "Can't define system cache directory! " + cacheDirPath + " will be used.");
            appCacheDir = new File(cacheDirPath);
        }
        return appCacheDir;
    }

    /**
     * Uses the same three-step fallback as getCacheDirectory, but for the files directory.
     */
    public static File getFilesDirectory(Context paramContext, boolean p) {
        File appCacheDir = null;
        if (p) {
            try {
                appCacheDir = getExternalFilesDir(paramContext);
            } catch (Exception e) {
                Log.e(TAG, "getFilesDirectory exception: " + e.getMessage());
            }
        }
        if (appCacheDir == null) {
            appCacheDir = paramContext.getFilesDir();
        }
        if (appCacheDir == null) {
            String cacheDirPath = "/data/data/" + paramContext.getPackageName() + "/files/";
            Log.w(TAG, "Can't define system files directory! " + cacheDirPath + " will be used.");
            appCacheDir = new File(cacheDirPath);
        }
        return appCacheDir;
    }

    @SuppressLint("SdCardPath")
    private static final String COMMON_INNER_SD_PATH = "/storage/emulated/0";
}
