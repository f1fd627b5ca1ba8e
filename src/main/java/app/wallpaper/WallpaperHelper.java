/*
 * Sets a wallpaper image given by URL on the home screen or the lock screen, or only keeps it on
 * disk. setWallpaperFromCache is the entry point and looks the URL up in LocalWallpaperInfoManager
 * to reuse the saved file. If there is no usable file, downloadAndSet downloads into a Wallpaper
 * folder, records the mapping from URL to path, and then makes the same choice. Type 0 sets the
 * home screen, type 1 the lock screen, and any other type only reports the save. Home and lock
 * work runs on a new thread, so WallpaperCallback results from those paths arrive off the calling
 * thread.
 */
package app.wallpaper;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;

import com.pelnemex.api.http.RequestHelper;
import com.pelnemex.baselib.database.manager.LocalWallpaperInfoManager;
import com.pelnemex.baselib.database.entity.LocalWallpaperInfo;
import com.pelnemex.baselib.init.GlobalApplication;
import com.pelnemex.baselib.util.ImageUtil;
import com.pelnemex.common.GooglePlayUtil;
import com.pelnemex.common.logger.Logger;
import com.pelnemex.common.storage.StoragePath;
import com.blankj.utilcode.util.RomUtils;

import java.io.File;
import java.io.IOException;

import app.common.StringIds;
import app.net.http.client.callback.FileCallback;

import me.goldze.mvvmhabit.base.BaseApplication;

import okhttp3.Call;

/**
 * @description 壁纸下载与设置
 */

public class WallpaperHelper {

    private static void downloadAndSet(Context context, String url, int type, WallpaperCallback callback) {
        // Files go in a Wallpaper subfolder of the app's files directory, created with mkdir if it
        // is missing.
        String path = StoragePath.getFilesDirectory(context) + File.separator + "Wallpaper";
        File local = new File(path);
        if (!local.exists()) {
            local.mkdir();
        }

        // The name is the current time in milliseconds plus everything from the URL's last dot, so
        // a URL ending in /a.jpg gives a name like 1234567.jpg. A URL with no dot passes -1 to
        // substring, which throws.
        String fileName = System.currentTimeMillis() + url.substring(url.lastIndexOf("."));
        Logger.d("WallpaperHelper", "start download---");
        RequestHelper.sendRequest(url, new FileCallback(local.getAbsolutePath(), fileName) {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Failure is reported with the download error text; onResponse receives the
                // downloaded File.
                Logger.e("WallpaperHelper", "download error---");

                if (callback != null) {
                    callback.onResult(false, context.getString(StringIds.downloadErrorMessage));
                }
            }

            @Override
            public void onResponse(File response, int id) {
                Logger.d("WallpaperHelper", "download suc---");
                // The media scan makes the file visible to gallery apps, and the saved record from
                // URL to path lets the next setWallpaperFromCache call skip the download.
                MediaScannerConnection.scanFile(context, new String[]{response.getAbsolutePath()}, null, null);
                LocalWallpaperInfoManager.getInstance(context).save(url, response.getAbsolutePath());
                // Same choice as in setWallpaperFromCache: 0 for home, 1 for lock, otherwise only
                // the save message.
                if (type == 0) {
                    setHomeWallpaper(context, response, callback);
                } else if (type == 1) {
                    setLockScreenWallpaper(context, response, callback);
                } else {
                    if (callback != null) {
                        callback.onResult(true, context.getString(StringIds.saveSuccessMessage));
                    }
                }
            }
        });

    }

    /**
     * Runs on its own thread and reports through the callback once: true with msg, or false with
     * the failure text.
     */
    private static void setLockScreenWallpaper(Context context, File file, WallpaperCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean setResult = false;
                String msg = "";
                Uri uri = GooglePlayUtil.getAuthorityUri(context, file);
                // Android N (API 24) first added the setBitmap overload that takes a FLAG_LOCK
                // target, so older devices go to the system crop intent instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // On the three ROM types checked here, the vendor's own wallpaper screen is
                    // launched. Success then means that screen started, not that the wallpaper was
                    // applied.
                    if (RomUtils.isXiaomi()) {
                        boolean isOp = setXiaomiWallpaper(context, uri);
                        if (isOp) {
                            setResult = true;
                        }
                    } else if (RomUtils.isVivo()) {
                        boolean isOp = setVivoWallpaper(context, uri);
                        if (isOp) {
                            setResult = true;
                        }
                    } else if (RomUtils.isOppo()) {
                        boolean isOp = setOppoWallpaper(context, uri);
                        if (isOp) {
                            setResult = true;
                        }
                    } else {
                        WallpaperManager instance = WallpaperManager.getInstance(context);
                        // The bitmap is requested at the screen's width and height before it goes
                        // to WallpaperManager.
                        Bitmap bitmap = ImageUtil.loadBitmapSync(context, file.getAbsolutePath(), GlobalApplication.getScreenWidth(), GlobalApplication.getScreenHeight());
                        try {
                            // A null crop rectangle uses the whole bitmap, and false turns off
                            // backup for this wallpaper.
                            instance.setBitmap(bitmap, null, false, WallpaperManager.FLAG_LOCK);
                            setResult = true;
                            msg = context.getString(StringIds.successMessage);
                        } catch (IOException e) {
                            setResult = false;
                            e.printStackTrace();
                            Logger.e("WallpaperHelper", "锁屏设置失败：" + e.getMessage());
                        }
                    }
                } else {
                    boolean isOp = setWallpaperWithCropIntent(context, uri);
                    if (isOp) {
                        setResult = true;
                    }
                }
                if (setResult) {
                    if (callback != null) {
                        callback.onResult(true, msg);
                    }
                    Logger.d("WallpaperHelper", "锁屏设置成功");
                } else {
                    if (callback != null) {
                        callback.onResult(false, context.getString(StringIds.failMessage));
                    }
                    Logger.d("WallpaperHelper", "锁屏设置失败");
                }
            }
        }).start();
    }

    /**
     * Returns true once the crop-and-set screen has started. The API 19 check guards
     * getCropAndSetWallpaperIntent, and any exception is logged and gives false.
     */
    public static boolean setWallpaperWithCropIntent(Context context, Uri uri) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                WallpaperManager wallpaperManager = WallpaperManager.getInstance(context.getApplicationContext());
                Intent intent = wallpaperManager.getCropAndSetWallpaperIntent(uri);
                context.startActivity(intent);
                return true;
            }
        } catch (Exception e) {
            Logger.e(e, "WallpaperHelper setOthers exception");
        }
        return false;
    }

    public static void setWallpaperFromCache(Context context, int type, String preId, WallpaperCallback callback) {
        // preId serves as the URL both for the lookup key and for a fresh download.
        LocalWallpaperInfo preferences = LocalWallpaperInfoManager.getInstance(context).findByUrl(preId);

        // A missing record, a record with no path, or a path whose file no longer exists each lead
        // to a fresh download.
        if (preferences == null || preferences.getLocalPath() == null) {
            downloadAndSet(context, preId, type, callback);
        } else {
            String path = preferences.getLocalPath();
            File file = new File(path);
            Logger.d("WallpaperHelper", "path:" + path);

            if (!file.exists()) {
                downloadAndSet(context, preId, type, callback);
            } else {
                if (type == 0) {
                    setHomeWallpaper(context, file, callback);
                } else if (type == 1) {
                    setLockScreenWallpaper(context, file, callback);
                } else {
                    if (callback != null) {
                        callback.onResult(true, context.getString(StringIds.saveSuccessMessage));
                    }
                }
            }
        }

    }

    /**
     * Opens the vendor gallery's wallpaper activity with read permission on the URI.
     * BaseApplication.b_3 is set to true before launching and back to false if the start fails.
     */
    private static boolean setVivoWallpaper(Context context, Uri uri) {
        try {
            BaseApplication.b_3 = true;
            ComponentName comp = new ComponentName("com.vivo.gallery", "com.android.gallery3d.app.Wallpaper");
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // FLAG_ACTIVITY_NEW_TASK allows an activity to start from a context that is not an
            // activity, and the read grant lets the other app open the content URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(uri, "image/*");
            intent.putExtra("mimeType", "image/*");
            intent.setComponent(comp);

            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            BaseApplication.b_3 = false;
            Logger.e(e, "WallpaperHelper setVivo exception");
            return false;
        }
    }

    /**
     * On API 24 and above, sets only the home screen with FLAG_SYSTEM on a new thread; an
     * IOException from setBitmap reports false with the failure text.
     */
    private static void setHomeWallpaper(Context context, File file, WallpaperCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    WallpaperManager instance = WallpaperManager.getInstance(context);
                    Bitmap bitmap = ImageUtil.loadBitmapSync(context, file.getAbsolutePath(), GlobalApplication.getScreenWidth(), GlobalApplication.getScreenHeight());
                    try {
                        instance.setBitmap(bitmap, null, false, WallpaperManager.FLAG_SYSTEM);
                        if (callback != null) {
                            callback.onResult(true, context.getString(StringIds.successMessage));
                        }
                        Logger.d("WallpaperHelper", "壁纸设置成功");
                    } catch (IOException e) {
                        if (callback != null) {
                            callback.onResult(false, context.getString(StringIds.failMessage));
                        }
                        e.printStackTrace();
                        Logger.e("WallpaperHelper", "壁纸设置失败：" + e.getMessage());
                    }
                } else {
                    if (callback != null) {
                        callback.onResult(true, context.getString(StringIds.failMessage));
                    }
                    Logger.e("WallpaperHelper", "提示保存到相册");
                }
            }
        }).start();

    }

    /**
     * Same pattern as the gallery launcher above, but it targets a theme app's wallpaper detail
     * screen through a custom action.
     */
    private static boolean setXiaomiWallpaper(Context context, Uri uri) {
        try {
            BaseApplication.b_3 = true;
            ComponentName comp = new ComponentName("com.android.thememanager", "com.android.thememanager.activity.WallpaperDetailActivity");
            Intent intent = new Intent("miui.intent.action.START_WALLPAPER_DETAIL");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(uri, "image/*");
            intent.putExtra("mimeType", "image/*");
            intent.setComponent(comp);
            context.startActivity(intent);

            return true;
        } catch (Exception e) {
            BaseApplication.b_3 = false;
            Logger.e(e, "WallpaperHelper setXiaomi exception");
        }
        return false;
    }

    /**
     * First tries a gallery wallpaper activity; if starting it throws, it tries a wallpaper
     * preview activity from a second package. b_3 is reset to false and the first exception is
     * logged only when both attempts fail.
     */
    private static boolean setOppoWallpaper(Context context, Uri uri) {
        try {
            BaseApplication.b_3 = true;
            ComponentName comp = new ComponentName("com.coloros.gallery3d", "com.oppo.gallery3d.app.Wallpaper");
            Intent intent = new Intent(Intent.ACTION_VIEW);
            //临时授权
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(uri, "image/*");
            intent.putExtra("mimeType", "image/*");
            intent.setComponent(comp);
            context.startActivity(intent);

            return true;
        } catch (Exception e) {
            try {
                BaseApplication.b_3 = true;
                ComponentName comp = new ComponentName("com.coloros.wallpapers", "com.coloros.wallpapers.wallpaperpreview.WallpaperPreviewActivity");
                Intent intent = new Intent(Intent.ACTION_VIEW);
                //临时授权
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setDataAndType(uri, "image/*");
                intent.putExtra("mimeType", "image/*");
                intent.setComponent(comp);
                context.startActivity(intent);
                return true;
            } catch (Exception e1) {
                BaseApplication.b_3 = false;
                Logger.e(e, "WallpaperHelper setOppo exception");
                return false;
            }
        }
    }

    /**
     * isSuccess reports the outcome, and msg carries display text from string resources. msg stays
     * empty when a lock-screen path succeeds through another app's screen.
     */
    public interface WallpaperCallback {
        void onResult(boolean isSuccess, String msg);
    }
}
