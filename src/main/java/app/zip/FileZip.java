/*
 * Packs files given as paths and as content URIs into one zip archive. zipToFile checks its
 * inputs, then creates and opens the target. It adds the path entries before the URI entries
 * through one shared ZipOutputStream and closes the stream at the end. Both kinds of input go
 * through writeStreamToZip, which opens an entry and copies the bytes into it. Failures are
 * logged, not thrown, so callers learn of them only from the log and the resulting file.
 */
package app.zip;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class FileZip {
    /**
     * Passes no Context and no URIs, so only the paths are zipped; addUrisToZip logs the null
     * context and returns.
     */
    public static void zipPathsToFile(String[] filePaths, String zipFile) {
        zipToFile(null, filePaths, null, zipFile);
    }

    public static void zipToFile(Context context, String[] filePaths, Uri[] fileUris, String zipFile) {
        if (TextUtils.isEmpty(zipFile)) {
            Log.e("FileZip", "zipFile is null!");
            return;
        }
        // Needs at least one non-empty input; with neither, no file is created.
        if ((filePaths == null || filePaths.length == 0) &&
                (fileUris == null || fileUris.length == 0)) {
            Log.e("FileZip", "zipFiles filePaths or fileUris is null.");
            return;
        }

        ZipOutputStream zos = null;
        try {
            File zip = new File(zipFile);
            zip.createNewFile();

            zos = new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(zipFile)));

            addPathsToZip(filePaths, zos);
            addUrisToZip(context, fileUris, zos);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("FileZip", "ZipException zipFiles" + e.getMessage());

            // Removes the partial archive. Errors while adding single entries are caught inside
            // the add methods, so this branch mainly covers failures in creating or opening the
            // file.
            File zip = new File(zipFile);
            if (zip.exists()) {
                zip.delete();
            }
        } finally {
            if (zos != null) {
                try {
                    // Closing finishes the last entry and writes the zip's central directory;
                    // without it the archive cannot be read.
                    zos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static void addPathsToZip(String[] filePaths, ZipOutputStream zos) {
        if (zos == null) {
            Log.e("FileZip", "zipFiles outputStream is null.");
            return;
        }
        if (filePaths == null || filePaths.length == 0) {
            Log.e("FileZip", "zipFiles filePaths is null.");
            return;
        }

        try {
            // Each existing, readable path goes to the archive root under its own name, and
            // missing or unreadable paths are skipped without a log. An exception stops the paths
            // that remain.
            for (String filePath : filePaths) {
                File f = new File(filePath);
                if (f.exists() && f.canRead()) {
                    addFileToZip(f, f.getName(), zos);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("FileZip", "ZipException zipFiles IOException" + e.getMessage());
        }
    }

    public static void addUrisToZip(Context context, Uri[] fileUris, ZipOutputStream zos) {
        if (context == null) {
            Log.e("FileZip", "zipFiles context is null");
            return;
        }
        if (zos == null) {
            Log.e("FileZip", "zipFiles outputStream is null");
            return;
        }
        if (fileUris == null || fileUris.length == 0) {
            Log.e("FileZip", "fileUris is null");
            return;
        }
        try {
            for (Uri uri : fileUris) {
                if (uri != null) {
                    // get file name and addNextEntry it to zip
                    String displayName = FileNameUtil.INSTANCE.getFileName(context, uri);
                    InputStream is = context.getContentResolver().openInputStream(uri);
                    writeStreamToZip(is, displayName, zos);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("FileZip", "ZipException zipFiles IOException" + e.getMessage());
        }
    }

    private static void addFileToZip(final File fileOrDir,
                                     final String name,
                                     final ZipOutputStream zos) throws IOException {
        // A directory gets its own "name/" entry only when it is empty or cannot be listed, which
        // keeps it in the archive. Children are named by their path, e.g. folder "a" holding
        // "b.txt" gives "a/b.txt".
        if (fileOrDir.isDirectory()) {
            File[] subFiles = fileOrDir.listFiles();
            if (subFiles == null || subFiles.length == 0) {
                addZipEntry(zos, name + "/");
            }
            // recursion
            if (subFiles != null) {
                for (File file : subFiles) {
                    final String newName = name + "/" + file.getName();
                    addFileToZip(file, newName, zos);
                }
            }
        } else {
            FileInputStream in = new FileInputStream(fileOrDir);
            writeStreamToZip(in, name, zos);
        }
    }

    /**
     * Copies in 2 KB chunks until read returns -1. If the entry cannot be opened, the data is
     * skipped but both streams are still closed.
     */
    private static void writeStreamToZip(InputStream is, String fileName, ZipOutputStream zos)
            throws IOException {
        final byte[] buffer = new byte[2 * 1024];
        BufferedInputStream bis = new BufferedInputStream(is, buffer.length);
        if (addZipEntry(zos, fileName)) {
            int count = bis.read(buffer, 0, buffer.length);
            while (count != -1) {
                zos.write(buffer, 0, count);
                count = bis.read(buffer, 0, buffer.length);
            }
        }

        bis.close();
        is.close();
    }

    /**
     * Returns false instead of throwing, so a bad name such as a duplicate skips only that entry
     * and the rest of the archive is still written.
     */
    private static boolean addZipEntry(ZipOutputStream zipOutputStream, final String fileName) {
        try {
            final ZipEntry name = new ZipEntry(fileName);
            zipOutputStream.putNextEntry(name);
            return true;
        } catch (IOException e) {
            Log.e("FileZip", "ZipException addNextEntry" + e.getMessage());
            return false;
        }
    }

}
