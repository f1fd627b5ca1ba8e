package com.pelnemex.common.storage;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;

import com.pelnemex.common.logger.Logger;

import java.io.File;

/**
 * Unified handling media type,video image audio file,Such as delete, query
 **/
public class MediaUtil {
    private static final String TAG = "MediaUtil";
    /**
     * These are type codes accepted by deleteMediaFiles.
     */
    public final static int OTHER_FILE = -1;
    public final static int AUDIO_FILE = 1;
    public final static int VIDEO_FILE = 2;
    public final static int PHOTO_FILE = 3;
    // Maximum number of paths passed to a single delete query
    private final static int DELETE_THRESHOLD = 100;

    /**
     * Build delete file condition
     *
     * @param filePaths Needs to be deleted file path
     * @return Normal delete condition
     */
    public static String buildSelection(String[] filePaths) {
        // The result lacks the column name, and callers prepend it. For example, 3 paths give "
        // IN(?,?,?)", so the full clause reads "_data IN(?,?,?)". A null array gives " IN()".
        StringBuilder selection = new StringBuilder();
        selection.append(" IN(");
        if (filePaths != null) {
            int length = filePaths.length;
            for (int i = 0; i < length; i++) {
                selection.append("?");

                if (i != length - 1) {
                    selection.append(",");
                }
            }
        }
        selection.append(")");
        return selection.toString();
    }

    /**
     * This runs after a scan. It removes the store entry only when the scanned file is gone or has
     * zero length. It returns -1 when it skips, and otherwise the number of rows deleted.
     */
    private static int checkScan(Context context, String path, Uri uri) {
        if (uri == null || TextUtils.isEmpty(uri.toString()) || TextUtils.isEmpty(path)) {
            return -1;
        }
        File file = new File(path);
        if (file.exists() && file.length() > 0) {
            return -1;
        }
        int deletedRow;
        String uri_str = uri.toString();
        // The table is chosen from the path segment of the scanned uri. Anything that is not
        // image, audio or video goes to the generic files table.
        if (uri_str.contains("/images/media")) {
            deletedRow = deleteImagesFromMediaStore(context, new String[]{path});
        } else if (uri_str.contains("/audio/media")) {
            deletedRow = deleteAudiosFromMediaStore(context, new String[]{path});
        } else if (uri_str.contains("/video/media")) {
            deletedRow = deleteVideosFromMediaStore(context, new String[]{path});
        } else {
            deletedRow = deleteFileFromMediaStore(context, new String[]{path});
        }
        Logger.d("MediaUtil checkScan deleted Row:" + deletedRow);
        // If the path-based delete removed nothing, the scanned uri itself is deleted with no
        // selection.
        if (deletedRow < 1) {
            deletedRow = delete(context, uri, null, null);
            Logger.d("MediaUtil checkScan 2 deleted Row:" + deletedRow);
        }

        return deletedRow;
    }

    /**
     * Delete the audio file from mediaStore database
     *
     * @param context  Context
     * @param filePath Not suitable for deletion of large quantities
     * @return Is greater than 0 deletes the success, = 0 is not deleted, but less than 0 is an exception
     */
    public static int delAudioFromMediaStore(Context context, String filePath) {
        // This deletes only a single path. The internal volume is tried only when the external
        // volume removed nothing.
        int deletedRow = delete(context, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, MediaStore.Audio.AudioColumns.DATA + " = ?", new String[]{filePath});
        if (deletedRow < 1) {
            deletedRow = delete(context, MediaStore.Audio.Media.INTERNAL_CONTENT_URI, MediaStore.Audio.AudioColumns.DATA + " = ?", new String[]{filePath});
        }
        return deletedRow;
    }

    /**
     * Delete the picture file from mediaStore database
     *
     * @param context  Context
     * @param filePath Not suitable for deletion of large quantities
     * @return Is greater than 0 deletes the success, = 0 is not deleted, but less than 0 is an exception
     */
    public static int delImageFromMediaStore(Context context, String filePath) {
        int deletedRow = delete(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaStore.Images.ImageColumns.DATA + " = ?", new String[]{filePath});
        if (deletedRow < 1) {
            deletedRow = delete(context, MediaStore.Images.Media.INTERNAL_CONTENT_URI, MediaStore.Images.ImageColumns.DATA + " = ?", new String[]{filePath});
        }
        return deletedRow;
    }

    /**
     * Delete the video file from mediaStore database
     *
     * @param context  Context
     * @param filePath Not suitable for deletion of large quantities
     * @return Is greater than 0 deletes the success, = 0 is not deleted, but less than 0 is an exception
     */
    public static int delVideoFromMediaStore(Context context, String filePath) {
        int deletedRow = delete(context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, MediaStore.Video.VideoColumns.DATA + " = ?", new String[]{filePath});
        if (deletedRow < 1) {
            deletedRow = delete(context, MediaStore.Video.Media.INTERNAL_CONTENT_URI, MediaStore.Video.VideoColumns.DATA + " = ?", new String[]{filePath});
        }
        return deletedRow;
    }

    /**
     * Delete uri
     *
     * @param context       Context
     * @param uri           The uri
     * @param selection     The holder
     * @param selectionArgs All values that may be replaced
     * @return Rows of deleted files, greater than 0 deleted successfully, equal to 0 is not deleted, less than 0 is an exception
     */
    private static int delete(Context context, Uri uri, String selection, String[] selectionArgs) {
        // A missing context or resolver returns -1, so callers can tell it apart from a delete
        // that matched nothing (0).
        if (context == null || context.getContentResolver() == null) {
            return -1;
        }
        return context.getContentResolver().delete(uri, selection, selectionArgs);
    }

    /**
     * Delete the audio file from mediaStore database
     *
     * @param context Context
     * @return Rows of deleted files, greater than 0 deleted successfully, equal to 0 is not deleted, less than 0 is an exception
     */
    public static int deleteAudiosFromMediaStore(Context context, String[] filePaths) {
        // A null or empty list deletes nothing and returns 0, not -1.
        if (filePaths == null || filePaths.length < 1) {
            return 0;
        }
        int deletedRow = deleteByPaths(context, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, MediaStore.Audio.AudioColumns.DATA, filePaths);
        // The internal volume is tried only when the external one removed fewer rows than there
        // are paths. The two counts are added together.
        if (deletedRow < filePaths.length) {
            deletedRow += deleteByPaths(context, MediaStore.Audio.Media.INTERNAL_CONTENT_URI, MediaStore.Audio.AudioColumns.DATA, filePaths);
        }
        return deletedRow;
    }

    /**
     * Delete files from path
     * To solve: delete String [] exceed limit problem
     *
     * @param uri           The content Uri to delete from
     * @param selectionArgs The selection
     * @return The delete successful number
     */
    private static int deleteByPaths(Context context, Uri uri, String column, String[] selectionArgs) {
        // Lists shorter than DELETE_THRESHOLD go out in one query. A list of exactly 100 takes the
        // chunked path, which still runs a single query of 100.
        if (selectionArgs.length < DELETE_THRESHOLD) {
            return delete(context, uri, column + buildSelection(selectionArgs), selectionArgs);
        }
        String[] tempSelectionArgs;
        int arrayCount;
        // This is the number of chunks, rounded up. For example, 200 paths give 2 chunks and 201
        // paths give 3.
        if (selectionArgs.length % DELETE_THRESHOLD == 0) {
            arrayCount = selectionArgs.length / DELETE_THRESHOLD;
        } else {
            arrayCount = selectionArgs.length / DELETE_THRESHOLD + 1;
        }
        int moveIndex = 0;
        int arrayNumber = DELETE_THRESHOLD;
        int deleted = 0;
        tempSelectionArgs = new String[arrayNumber];
        // Every chunk except the last copies exactly DELETE_THRESHOLD paths into the same reused
        // buffer. The last chunk gets a new array of exactly the remaining size, because
        // buildSelection emits one placeholder per array slot. For example, 250 paths become
        // chunks of 100, 100 and 50, with moveIndex at 0, 100 and 200.
        for (int index = 0; index < arrayCount; index++) {
            if (index == arrayCount - 1) {
                arrayNumber = selectionArgs.length - moveIndex;
                tempSelectionArgs = new String[arrayNumber];
            }
            System.arraycopy(selectionArgs, moveIndex, tempSelectionArgs, 0, arrayNumber);
            moveIndex += arrayNumber;
            // Chunk results are summed. If the context is missing, every chunk adds -1, so the
            // total can be negative.
            deleted += delete(context, uri, column + buildSelection(tempSelectionArgs), tempSelectionArgs);
        }
        return deleted;
    }

    /**
     * Delete all the file types from mediaStore database,filePaths
     *
     * @param context Context
     * @return Rows of deleted files, greater than 0 deleted successfully, equal to 0 is not deleted, less than 0 is an exception
     */
    public static int deleteFileFromMediaStore(Context context, String[] filePaths) {
        if (filePaths == null || filePaths.length < 1) {
            return 0;
        }
        // The generic files table is queried through the audio DATA column name, which is the same
        // "_data" column that the other tables use.
        int deletedRow = deleteByPaths(context, MediaStore.Files.getContentUri("external"), MediaStore.Audio.AudioColumns.DATA, filePaths);
        if (deletedRow < filePaths.length) {
            deletedRow += deleteByPaths(context, MediaStore.Files.getContentUri("internal"), MediaStore.Audio.AudioColumns.DATA, filePaths);
        }
        return deletedRow;
    }

    /**
     * Delete the image file from mediaStore database
     *
     * @param context Context
     * @return Rows of deleted files, greater than 0 deleted successfully, equal to 0 is not deleted, less than 0 is an exception
     */
    public static int deleteImagesFromMediaStore(Context context, String[] filePaths) {
        if (filePaths == null || filePaths.length < 1) {
            return 0;
        }
        int deletedRow = deleteByPaths(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaStore.Images.ImageColumns.DATA, filePaths);
        if (deletedRow < filePaths.length) {
            deletedRow += deleteByPaths(context, MediaStore.Images.Media.INTERNAL_CONTENT_URI, MediaStore.Images.ImageColumns.DATA, filePaths);
        }
        return deletedRow;
    }

    /**
     * Delete all the file types from mediaStore database
     *
     * @param context Context
     * @param type    Type of media file needs to be deleted
     * @return Rows of deleted files, greater than 0 deleted successfully, equal to 0 is not deleted, less than 0 is an exception
     */
    public static int deleteMediaFiles(Context context, String[] filePaths, int type) {
        // A null context, or a type other than the four constants, returns -1.
        int deletedRow = -1;
        if (context == null) {
            return deletedRow;
        }
        switch (type) {
            case OTHER_FILE:
                deletedRow = deleteFileFromMediaStore(context, filePaths);
                break;
            case AUDIO_FILE:
                deletedRow = deleteAudiosFromMediaStore(context, filePaths);
                break;
            case VIDEO_FILE:
                deletedRow = deleteVideosFromMediaStore(context, filePaths);
                break;
            case PHOTO_FILE:
                deletedRow = deleteImagesFromMediaStore(context, filePaths);
                break;
            default:
                break;
        }
        return deletedRow;
    }

    /**
     * Delete the video file from mediaStore database
     *
     * @param context Context
     * @return Rows of deleted files, greater than 0 deleted successfully, equal to 0 is not deleted, less than 0 is an exception
     */
    public static int deleteVideosFromMediaStore(Context context, String[] filePaths) {
        if (filePaths == null || filePaths.length < 1) {
            return 0;
        }
        int deletedRow = deleteByPaths(context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, MediaStore.Video.VideoColumns.DATA, filePaths);
        if (deletedRow < filePaths.length) {
            deletedRow += deleteByPaths(context, MediaStore.Video.Media.INTERNAL_CONTENT_URI, MediaStore.Video.VideoColumns.DATA, filePaths);
        }
        return deletedRow;
    }

    public static float getMaxMediaVolume(Context context, int streamType) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // The stream's integer maximum is widened to float.
        return audioManager.getStreamMaxVolume(streamType);
    }

    /**
     * Gets the volume in media
     *
     * @param context    Context
     * @param streamType Sound type
     * @return Get volume
     */
    public static int getMediaVolume(Context context, int streamType) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        return audioManager.getStreamVolume(streamType);
    }

    /**
     * Gets the screen brightness
     *
     * @param activity Activity
     * @return The brightness
     */
    public static float getScreenBrightness(Activity activity) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // This is the window's own override, not the system setting. A negative value means the
        // window follows the system brightness.
        return lp.screenBrightness;
    }

    /**
     * Gets the system brightness
     *
     * @param context The context
     * @return The system brightness, 0 if the setting is not found
     */
    public static int getSystemBrightness(Context context) {
        int systemBrightness = 0;
        try {
            // This reads the global system setting. When the setting is absent, the 0 set above is
            // returned.
            systemBrightness = Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        return systemBrightness;
    }

    /**
     * SD card scan, blocks until every file has been scanned
     *
     * @param context   Context
     * @param paths     Scan files can be arrays
     * @param isDeleted Is a scan removed on an internal operation
     */
    public static void scanFile(final Context context, final String[] paths, final boolean isDeleted) {
        if (null == paths || paths.length == 0) {
            return;
        }
        final int length = paths.length;
        // The callback runs once per path. Counter is a mutable holder because the lambda can
        // capture only effectively final locals.
        final Counter counter = new Counter();
        MediaScannerConnection.scanFile(context, paths, null,
                (path, uri) -> {
                    Logger.d("MediaUtil scanFile path:" + path);
                    Logger.d("MediaUtil scanFile uri:" + uri);
                    if (isDeleted) {
                        checkScan(context, path, uri);
                    }
                    counter.number++;
                });
        // This polls every 100 ms, or every 50 ms for a single path, until every callback has
        // arrived. The caller stays blocked for the whole scan.
        int timer = 100;
        if (length == 1) {
            timer = 50;
        }
        // An interrupt is only logged. The wait continues until the count is reached.
        while (length > counter.number) {
            try {
                Thread.sleep(timer);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        Logger.d("MediaUtil scanFile finish");
    }

    /**
     * SD card scan without waiting for completion
     *
     * @param context   Context
     * @param paths     Scan files can be arrays
     * @param isDeleted Is a scan removed on an internal operation
     */
    public static void scanFileAsync(final Context context, final String[] paths, final boolean isDeleted) {
        if (null == paths || paths.length == 0) {
            return;
        }
        // This returns at once. Cleanup of missing files through checkScan happens later, on the
        // scanner callback.
        MediaScannerConnection.scanFile(context, paths, null, new MediaScannerConnection.OnScanCompletedListener() {
            @Override
            public void onScanCompleted(String path, Uri uri) {
                Logger.d("MediaUtil scanFileSync path:" + path);
                Logger.d("MediaUtil scanFileSync uri:" + uri);
                if (isDeleted) {
                    checkScan(context, path, uri);
                }
            }
        });
    }

    /**
     * Adjust the volume
     *
     * @param context    Context
     * @param streamType Sound type
     * @param volume     The volume adjustment direction
     */
    public static void setMediaVolume(Context context, int streamType, int volume) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Here volume is an adjustment direction, not a level. Flags of 0 change the volume
        // without showing any volume UI.
        audioManager.adjustStreamVolume(streamType, volume, 0);
    }

    /**
     * Set the screen brightness
     *
     * @param activity   Activity
     * @param brightness Brightness values
     */
    public static void setScreenBrightness(Activity activity, float brightness) {
        Window window = activity.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // This affects only this window, and it is applied when the attributes are set back below.
        lp.screenBrightness = brightness;
        window.setAttributes(lp);
    }

    public static class Counter {
        volatile int number = 0;
    }
}
