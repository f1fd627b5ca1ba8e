/*
 * Turns a Uri into a file path. File Uris and Uris without a scheme give their path part. Content
 * Uris are looked up through the resolver's DATA column. Every other scheme gives null.
 */
package com.pelnemex.baselib.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Uri 转本地文件路径
 */
public class UriUtil {

    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        // A Uri without a scheme is taken as a plain path, so /sdcard/a.jpg comes back unchanged.
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            return uri.getPath();
        }
        if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            String[] projection = {MediaStore.Images.Media.DATA};
            // try-with-resources skips closing when query returns null, and the null check below
            // handles that case.
            try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                    // A provider without the DATA column gives index -1, and the method then
                    // returns null.
                    if (index >= 0) {
                        return cursor.getString(index);
                    }
                }
            } catch (IllegalArgumentException e) {
                // An IllegalArgumentException from the query also becomes null instead of
                // propagating.
                return null;
            }
        }
        return null;
    }
}
