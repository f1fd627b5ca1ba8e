/*
 * Fetches a zip archive by URL, unpacks it into app storage and remembers the unpacked folder in
 * `LocalWallpaperInfoManager`, keyed by that URL. `loadZipFile` reuses the recorded folder when it
 * still exists on disk. Otherwise it calls `downloadAndUnzip`, which reports through `ZipCallback`
 * once the download and extraction finish. `getZipFile` is the synchronous counterpart: it only
 * looks up the record and never downloads.
 */
package app.wallpaper;

import app.net.http.client.callback.FileCallback;

import com.pelnemex.api.http.RequestHelper;
import com.pelnemex.baselib.database.entity.LocalWallpaperInfo;
import com.pelnemex.baselib.database.manager.LocalWallpaperInfoManager;
import com.pelnemex.baselib.init.GlobalApplication;
import com.pelnemex.common.logger.Logger;
import com.pelnemex.common.storage.StoragePath;
import com.blankj.utilcode.util.ZipUtils;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;

public class WidgetZipHelper {

    /**
     * Receives the unpacked directory on success or an error message on failure. Every path
     * tolerates a null callback.
     */
    public interface ZipCallback {
        void onSuccess(File file);
        void onError(String msg);
    }
    private static void downloadAndUnzip(String url, ZipCallback callback) {
        // Downloads go into a "ZipFile" folder under the app's files directory, which is created
        // when absent.
        String unziPath = StoragePath.getFilesDirectory(GlobalApplication.getContext()) + File.separator + "ZipFile";
        File desFile = new File(unziPath);
        if(!desFile.exists())
            desFile.mkdir();
        // The saved name is the current milliseconds plus the URL's text from its last dot, so
        // ".../pack.zip" becomes "<millis>.zip". This stops repeated downloads from overwriting
        // each other.
        String fileName = (System.currentTimeMillis()) + url.substring(url.lastIndexOf("."));
        RequestHelper.sendRequest(url, new FileCallback(desFile.getAbsolutePath(), fileName) {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (callback != null)
                    callback.onError(e.getMessage());
            }


            @Override
            public void onResponse(File file, int id) {
                if (file.getParentFile() == null) {
                    if (callback != null)
                        callback.onError("response.getParentFile() == null");
                    return;
                }

                // Extraction goes to a new folder next to the archive, named by the current
                // milliseconds, so every download unpacks into its own directory.
                File dst = new File(file.getParentFile().getAbsolutePath() + File.separator + System.currentTimeMillis());
                Logger.d("WidgetZipHelper", "dst:" + dst.getAbsolutePath());
                try {
                    Logger.d("WidgetZipHelper", "unzip");
                    ZipUtils.unzipFile(file, dst);

                    // The URL-to-folder record is saved only after a successful unzip. A failed
                    // extraction leaves no record, so the next `loadZipFile` downloads again.
                    LocalWallpaperInfoManager.getInstance(GlobalApplication.getContext()).save(url, dst.getAbsolutePath());
                    if (callback != null)
                        callback.onSuccess(dst);
                } catch (IOException e) {
                    e.printStackTrace();
                    if (callback != null)
                        callback.onError(e.getMessage());
                }
            }
        });
    }

    public static void loadZipFile(String url, ZipCallback callback) {
        LocalWallpaperInfo localWallpaperInfo = LocalWallpaperInfoManager.getInstance(GlobalApplication.getContext()).findByUrl(url);
        if (localWallpaperInfo == null || localWallpaperInfo.getLocalPath() == null) {
            downloadAndUnzip(url, callback);
        } else {
            String path = localWallpaperInfo.getLocalPath();
            File desFile = new File(path);
            Logger.d("WidgetZipHelper", "path:" + path);
            // A record whose folder has been deleted is treated like a missing record and triggers
            // a fresh download.
            if(!desFile.exists()) {
                downloadAndUnzip(url, callback);
            } else {
                if (callback != null)
                    callback.onSuccess(desFile);
            }
        }
    }

    /**
     * Returns the recorded folder only if it still exists, and null otherwise.
     */
    public static File getZipFile(String url) {
        LocalWallpaperInfo localWallpaperInfo = LocalWallpaperInfoManager.getInstance(GlobalApplication.getContext()).findByUrl(url);
        if (localWallpaperInfo == null || localWallpaperInfo.getLocalPath() == null) {
            return null;
        } else {
            String path = localWallpaperInfo.getLocalPath();
            File desFile = new File(path);
            Logger.d("WidgetZipHelper", "path:" + path);
            if(!desFile.exists()) {
                return null;
            } else {
                return desFile;
            }
        }
    }
}
