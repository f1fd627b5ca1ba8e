/*
 * Opens store pages, other apps and local files through VIEW intents, all started with
 * FLAG_ACTIVITY_NEW_TASK so that a context which is not an activity can launch them. Store links
 * try the market: scheme first and open the store's web page when starting that throws. Files are
 * passed to other apps as FileProvider content URIs on API 24 and up, and as file URIs below that.
 * installApk is openFile with the package-archive MIME type. Exceptions from startActivity are
 * caught and logged or printed.
 */
package com.pelnemex.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.pelnemex.common.logger.Logger;

import java.io.File;
import java.util.List;

public class GooglePlayUtil {
    public final static String APP_DETAILS_URL_PREFIX = "https://play.google.com/store/apps/details";
    public static final String APP_DEVELOPER_URL_PREFIX = "https://play.google.com/store/apps/developer";
    public static final String PELNEMEX_LTD_ID = "PELNEMEX+LTD";

    private static final String TAG = "GooglePlayUtil";
    private static final String apkMimeType = "application/vnd.android.package-archive";

    /**
     * Must match the authority declared for the FileProvider, otherwise FileProvider.getUriForFile
     * throws.
     */
    public static String getAuthority(Context context) {
        return context.getPackageName() + ".fileProvider";
    }

    public static Uri getAuthorityUri(Context context, File file) {
        return FileProvider.getUriForFile(context, getAuthority(context), file);
    }

    @SuppressLint("WrongConstant")
    public static boolean isIntentAvailable(Context context, Intent intent) {
        // A null intent gives false. Otherwise the result is true when at least one activity
        // resolves under MATCH_DEFAULT_ONLY, which limits matches to activities that accept
        // default-category implicit launches.
        if (intent == null)
            return false;
        List<ResolveInfo> list = context.getPackageManager().queryIntentActivities(intent,
                PackageManager.MATCH_DEFAULT_ONLY);
        if (list.size() > 0)
            return true;
        return false;
    }

    /**
     * 跳转 应用商店某指定应用
     *
     * @param context
     * @param packageName
     * @param downloadUrl 如果没有安装应用商店，跳转此网址
     */
    public static void jumpToAssignAppStore(Context context, String
            packageName, String downloadUrl) {
        // If no app handles the market URI, startActivity throws. The fallback then opens
        // downloadUrl, and does nothing when downloadUrl is null.
        try {
            Intent intent = new Intent("android.intent.action.VIEW", Uri
                    .parse("market://details?id=" + packageName));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            jumpToWebGooglePlayByUrl(context, downloadUrl);
        }
    }

    public static void jumpToAppStore(Context context, String packageName) {
        // The fallback builds the store's web details address by appending ?id= and the package
        // name.
        try {
            Intent intent = new Intent("android.intent.action.VIEW", Uri
                    .parse("market://details?id=" + packageName));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            jumpToWebGooglePlayByPackName(context, packageName);
        }
    }

    public static void jumpToGooglePlayLTD(Context context, String developerId) {
        try {
            // developerId is appended after ?id= without encoding. A failure is only printed, and
            // there is no fallback.
            Intent intent = new Intent("android.intent.action.VIEW",
                    Uri.parse(APP_DEVELOPER_URL_PREFIX + "?id=" + developerId));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void jumpToWebGooglePlayByPackName(Context context, String applicationPackName) {
        jumpToWebGooglePlayByUrl(context, APP_DETAILS_URL_PREFIX + "?id=" + applicationPackName);
    }

    public static void jumpToWebGooglePlayByUrl(Context context, String url) {
        // A null url is ignored silently, which is what the jumpToAssignAppStore fallback relies
        // on.
        if(url==null)
            return;
        try {
            Intent intent = new Intent("android.intent.action.VIEW");
            Uri content_url = Uri.parse(url);
            intent.setData(content_url);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean isAppInstalled(Context mContext, String packageName) {
        // A null or empty name gives false without a lookup. Any lookup exception, not only a
        // missing package, also gives false.
        if (TextUtils.isEmpty(packageName)) return false;
        try {
            mContext.getPackageManager().getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static void openApp(Context context, String packageName) {
        Intent intent;
        PackageManager packageManager;
        try {
            packageManager = context.getPackageManager();
            // getLaunchIntentForPackage returns null for a package that has no launcher entry, and
            // then nothing is started.
            intent = packageManager.getLaunchIntentForPackage(packageName);
            if (intent != null) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                context.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void openFile(Context context, File file, String mimeType) {
        // A missing file is only logged. From API 24, file URIs cannot be handed to other apps, so
        // a FileProvider content URI is built; older versions use the file URI directly.
        if (file != null && file.exists()) {
            Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? FileProvider.getUriForFile(context, getAuthority(context), file) : Uri.fromFile(file);
            GooglePlayUtil.openFile(context, uri, mimeType);
        } else {
            Logger.e(TAG, "file not exists.");
        }
    }

    public static void openFile(Context context, Uri uri, String mimeType) {
        try {
            Intent intent = new Intent("android.intent.action.VIEW");
            // Read and write grants are added only on API 24 and up, where the receiving app needs
            // them to open the content URI.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION
                        | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            } else {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            intent.setDataAndType(uri, mimeType);
            context.startActivity(intent);
        } catch (Exception e) {
            Logger.e(e, "GooglePlayUtil openFile file ex.");
        }
    }

    public static void installApk(Context context, String filePath) {
        // A null path is ignored. Otherwise the path is wrapped in a File, and openFile checks
        // that it exists.
        if (filePath == null)
            return;
        File file = new File(filePath);
        installApk(context, file);
    }

    public static void installApk(Context context, File file) {
        openFile(context, file, apkMimeType);
    }
}
