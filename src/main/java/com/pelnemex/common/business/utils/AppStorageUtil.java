/*
 * Static storage helpers. They cover sandbox directory paths, the `_data` column of a content URI,
 * copying a file into a directory, creating directories, recursive deletion by age, and checks on
 * document-provider authorities. The directory fields are filled in a static initializer when the
 * class first loads, so CommonBusinessApplication.getContext() must already return a context at
 * that point. The helpers report failure by returning null or false and printing the exception,
 * not by throwing; the one exception is a missing `_data` column.
 */
package com.pelnemex.common.business.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.pelnemex.common.business.CommonBusinessApplication;
import com.pelnemex.common.storage.FileUtil;
import com.pelnemex.common.storage.StoragePath;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class AppStorageUtil {
    public static final String TAG = "AppStorageUtil";
    /**
     * Non-final, but assigned only in initSandbox.
     */
    public static String CONFIG_DIR;
    public static String LOG_DIR;
    public static String CACHE_DIR;
    public static String PORTRAIT_DIR;

    static {
        initSandbox();
    }

    private static void initSandbox() {
        CACHE_DIR = StoragePath.getCacheDirectory(CommonBusinessApplication.getContext()).getAbsolutePath();
        LOG_DIR = StoragePath.getIndividualFilesDirectory(CommonBusinessApplication.getContext(), "Logs").getAbsolutePath();
        CONFIG_DIR = StoragePath.getIndividualFilesDirectory(CommonBusinessApplication.getContext(), "Config").getAbsolutePath();
        PORTRAIT_DIR = StoragePath.getIndividualFilesDirectory(CommonBusinessApplication.getContext(), "Portrait").getAbsolutePath();
    }

    /**
     * True from API 21 (LOLLIPOP) upward.
     */
    public static boolean isGE21(){
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP; //API 21
    }

    /**
     * 从uri获取文件路径
     */
    public static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        // Returns the `_data` value of the first row, or null when the query gives no cursor or no
        // rows. If the column is missing, getColumnIndexOrThrow throws, and the finally block
        // still closes the cursor.
        Cursor cursor = null;
        final String column = "_data";
        final String[] projection = {
                column
        };

        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs,
                    null);
            if (cursor != null && cursor.moveToFirst()) {
                final int column_index = cursor.getColumnIndexOrThrow(column);
                return cursor.getString(column_index);
            }
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return null;
    }

    /**
     * 文件复制
     * @param src 源文件
     */
    public static String copyFile(String src, String destDir) {
        // 源文件
        File sFile = new File(src);
        // Returns null for a missing source or a directory source.
        if (!sFile.exists() || sFile.isDirectory()) {
            return null;
        }
        InputStream input = null;
        OutputStream output = null;

        try {

            // Opened before the destination checks, so early null returns rely on the finally
            // block to close it.
            input = new FileInputStream(sFile);

            // 目标文件
            File destDirFile = new File(destDir);

            // 目标目录不存在，则尝试创建
            if (!destDirFile.exists()) {
                if (!destDirFile.mkdirs()) {
                    return null;
                }
            }

            // 生成新文件
            String destPath = FileUtil.makePath(destDir, sFile.getName());
            // The path returned by FileUtil.getNExistsPath is the one that is created and
            // returned. If createNewFile returns false because that file already exists, the copy
            // is abandoned with null.
            destPath = FileUtil.getNExistsPath(new File(destPath));
            File distFile = new File(destPath);
            if (!distFile.createNewFile()) {
                return null;
            }

            output = new FileOutputStream(distFile);

            // 102400-byte buffer; each pass writes only the nRead bytes actually read, until read
            // returns -1.
            byte[] buffer = new byte[102400];
            int nRead;

            while ((nRead = input.read(buffer, 0, buffer.length)) != -1) {
                output.write(buffer, 0, nRead);
            }
            return destPath;
        } catch (FileNotFoundException e) {
            e.printStackTrace();

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (input != null)
                    input.close();
                if (output != null)
                    output.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // Reached only after a caught exception.
        return null;
    }

    /**
     * Comparing from the constant side makes a null authority give false.
     */
    public static boolean isExternalStorageDocument(Uri uri) {
        return "com.android.externalstorage.documents".equals(uri.getAuthority());
    }

    public static boolean isGooglePhotosUri(Uri uri) {
        return "com.google.android.apps.photos.content".equals(uri.getAuthority());
    }


    public static boolean isDownloadsDocument(Uri uri) {
        return "com.android.providers.downloads.documents".equals(uri.getAuthority());
    }

    /**
     * 创建目录
     */
    public static boolean createDir(String path) {

        // The result of mkdirs is ignored; existence is checked again afterwards. It returns true
        // only if the path exists and is writable, and exists() also holds for an existing regular
        // file.
        try {
            File file = new File(path);
            if (!file.exists())
                file.mkdirs();
            if (file.exists()) {
                if (file.canWrite()) {
                    return true;
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "createDir exception = " + e.getMessage());
        }

        return false;
    }


    /**
     * 删除
     */
    public static boolean deleteAgedFileOrDir(File fileOrPath, long maxFileAge) {
        // A null or missing path counts as already deleted and returns true.
        if (null == fileOrPath || !fileOrPath.exists()) {
            return true;
        }
        // Children are handled first so that a fully emptied directory can pass the delete below.
        // The children's results are ignored.
        if (fileOrPath.isDirectory()) {
            File[] files = fileOrPath.listFiles();
            if (null != files) {
                for (File child : files) {
                    deleteAgedFileOrDir(child, maxFileAge);
                }
            }
        }

        // Deletes only when older than maxFileAge and writable. For example, with maxFileAge
        // 86400000 a file modified two days ago is deleted. A directory that still has entries
        // fails delete and returns false.
        if (System.currentTimeMillis() - fileOrPath.lastModified() > maxFileAge && fileOrPath.canWrite()) {
            try {
                return fileOrPath.delete();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return false;
    }

    /**
     * Unlike the File overload, an empty or null path returns false rather than true.
     */
    public static boolean deleteAgedFileOrDir(String filePath, long maxAgeMillis) {
        if(TextUtils.isEmpty(filePath)){
            return false;
        }
        return deleteAgedFileOrDir(new File(filePath), maxAgeMillis);
    }

    public static boolean isMediaDocument(Uri uri) {
        return "com.android.providers.media.documents".equals(uri.getAuthority());
    }
}
