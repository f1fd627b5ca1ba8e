/*
 * Builds and inspects file paths as plain strings; getNExistsPath relies on getExtFromFilename to
 * split a name into base and extension before numbering copies.
 */
package com.pelnemex.common.storage;

import java.io.File;

/** File name and path helpers. */
public class FileUtil {

    public static String makePath(String dir, String name) {
        // Adds a separator only when dir lacks a trailing one, so "a/" and "a" both give "a/b".
        return dir.endsWith(File.separator) ? dir + name : dir + File.separator + name;
    }

    /** The extension after the last dot, lower-case, or "" when there is none. */
    public static String getExtFromFilename(String filename) {
        int dot = filename.lastIndexOf('.');
        // A dot before the last separator belongs to a folder name, so "a.b/c" has no extension.
        return dot < 0 || dot < filename.lastIndexOf(File.separatorChar) ? "" : filename.substring(dot + 1).toLowerCase();
    }

    /** The given path, or "name (n).ext" with the first n that does not exist yet. */
    public static String getNExistsPath(File file) {
        if (!file.exists()) return file.getAbsolutePath();
        String name = file.getName();
        String ext = getExtFromFilename(name);
        String base = ext.isEmpty() ? name : name.substring(0, name.length() - ext.length() - 1);
        // Counts up from 1 until a free name appears; when "photo.JPG" exists this gives "photo
        // (1).jpg", with the extension lower-cased.
        for (int n = 1; ; n++) {
            File candidate = new File(file.getParentFile(), base + " (" + n + ")" + (ext.isEmpty() ? "" : "." + ext));
            if (!candidate.exists()) return candidate.getAbsolutePath();
        }
    }

    /** A file or folder that is neither hidden nor a link to "." or "..". */
    public static boolean isNormalFile(String path) {
        String name = new File(path).getName();
        // Any name beginning with a dot, including "." and "..", returns false.
        return !name.startsWith(".");
    }
}
