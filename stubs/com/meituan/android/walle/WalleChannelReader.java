/*
 * Returns one key of the channel JSON read from the installed APK's signing block, or null when
 * there is no APK file, no block, no channel pair, no such key or bad JSON.
 */
package com.meituan.android.walle;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for Walle's WalleChannelReader (com.meituan.android.walle:library;
 * not served by any registry): {@link #get(Context, String)} reads a key of the channel
 * info JSON that Walle writes into the APK signing block. Reads the installed APK and returns null
 * when it holds no such block (as in a JVM host, where there is no APK).
 */
public final class WalleChannelReader {
    private static final long APK_SIG_BLOCK_MAGIC_LO = 0x20676953204b5041L;
    private static final int CHANNEL_BLOCK_ID = 0x71777777;

    private WalleChannelReader() {
    }

    public static String get(Context context, String key) {
        String json = channelInfo(context);
        if (json == null) {
            return null;
        }
        try {
            org.json.JSONObject object = new org.json.JSONObject(json);
            return object.has(key) ? object.getString(key) : null;
        } catch (org.json.JSONException e) {
            return null;
        }
    }

    private static String channelInfo(Context context) {
        String path = context.getApplicationInfo() == null ? null : context.getApplicationInfo().sourceDir;
        if (path == null || !new File(path).isFile()) {
            return null;
        }
        try (RandomAccessFile apk = new RandomAccessFile(path, "r")) {
            // This stub looks for the end record only at exactly 22 bytes from the end of the
            // file, so an APK with a ZIP comment gives null, while Walle's reader searches back
            // past a comment.
            long eocd = apk.length() - 22;
            if (eocd < 0) {
                return null;
            }
            apk.seek(eocd);
            if (Integer.reverseBytes(apk.readInt()) != 0x06054b50) {
                return null;
            }
            apk.seek(eocd + 16);
            long centralDir = Integer.reverseBytes(apk.readInt()) & 0xffffffffL;
            if (centralDir < 32) {
                return null;
            }
            apk.seek(centralDir - 16);
            if (Long.reverseBytes(apk.readLong()) != APK_SIG_BLOCK_MAGIC_LO) {
                return null;
            }
            apk.seek(centralDir - 24);
            long blockSize = Long.reverseBytes(apk.readLong());
            long pos = centralDir - blockSize - 8 + 8;
            long end = centralDir - 24;
            while (pos < end) {
                apk.seek(pos);
                long pairLen = Long.reverseBytes(apk.readLong());
                int id = Integer.reverseBytes(apk.readInt());
                if (id == CHANNEL_BLOCK_ID) {
                    byte[] value = new byte[(int) (pairLen - 4)];
                    apk.readFully(value);
                    return new String(value, StandardCharsets.UTF_8);
                }
                pos += 8 + pairLen;
            }
        } catch (IOException e) {
            return null;
        }
        return null;
    }
}
