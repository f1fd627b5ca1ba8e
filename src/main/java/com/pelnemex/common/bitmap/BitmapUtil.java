/*
 * Converts bitmaps to and from PNG/JPEG bytes, streams, Base64 strings and drawables, and decodes
 * image files, URLs, media-store entries, video frames and app icons into bitmaps of a requested
 * size. Most decode paths read only the image bounds through createOptions and computeSampleSize,
 * decode with the resulting sample size, then hand the bitmap to the Bitmap overload of
 * createSmallBitmap, which center-crops it into an exact w×h ARGB_8888 bitmap. Many callers of
 * that overload recycle their source when a new bitmap comes back, so a bitmap passed in may be
 * unusable afterwards. Saving writes compressed files directly, inserts through MediaStore on
 * newer SDKs, or assembles an uncompressed 24-bit BMP by hand. EXIF orientation is read by
 * readPictureAngle and applied by rotation.
 */
package com.pelnemex.common.bitmap;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.util.Size;
import android.view.View;
import android.webkit.URLUtil;

import androidx.exifinterface.media.ExifInterface;

import com.pelnemex.common.CommonApplication;
import com.pelnemex.common.logger.Logger;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;

public class BitmapUtil {
    /**
     * Data-URI prefixes that removePngBase64Head strips; imageBase64Head is the fallback that
     * matches any image subtype and is cut at the first comma.
     */
    private static final String pngBase64Head = "data:image/png;base64,";
    private static final String jpegBase64Head = "data:image/jpeg;base64,";
    private static final String jpgBase64Head = "data:image/jpg;base64,";
    private static final String imageBase64Head = "data:image/";
    private static final String TAG = "BitmapUtil";

    /**
     * Encodes the whole bitmap as PNG into memory; PNG is lossless, so the quality value of 100
     * does not change the output.
     */
    public static byte[] bitmap2Bytes(Bitmap bitmap) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
        return output.toByteArray();
    }

    /**
     * A null format falls back to PNG. The image is fully encoded before the stream is returned,
     * so the stream is backed by an in-memory copy of the encoded bytes.
     */
    public static InputStream bitmap2InputStream(Bitmap bitmap, int quality, Bitmap.CompressFormat format) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bitmap.compress(format == null ? Bitmap.CompressFormat.PNG : format, quality, output);
        return new ByteArrayInputStream(output.toByteArray());
    }

    public static Drawable bitmap2Drawable(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        return new BitmapDrawable(bitmap);
    }

    /**
     * An empty array yields null without calling the decoder; a null array throws
     * NullPointerException when its length is read.
     */
    public static Bitmap bytes2Bitmap(byte[] bytes) {
        return bytes.length != 0 ? BitmapFactory.decodeByteArray(bytes, 0, bytes.length) : null;
    }

    /**
     * Two passes over the same bytes: a bounds-only decode picks a sample size, then a sampled
     * decode runs, and the result is center-cropped to exactly width×height. If either size is
     * below 1, the sampled bitmap is returned uncropped.
     */
    public static Bitmap bytes2Bitmap(byte[] bytes, int width, int height) {
        if (bytes.length != 0) {
            BitmapFactory.Options opt = computeSampleSize(bytes, width, height);
            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, opt);
            if (bitmap == null) {
                return null;
            }
            return createSmallBitmap(bitmap, width, height, null);
        }
        return null;
    }

    /**
     * Prepends the PNG prefix without looking at the input, so a JPEG payload also gets the PNG
     * prefix.
     */
    public static String addPngBase64Head(String base64Head) {
        return pngBase64Head +base64Head;
    }
    /**
     * Null or empty input gives null. The three explicit prefixes are tried first, then any
     * "data:image/" string with a comma; anything else comes back unchanged, e.g.
     * "data:image/gif;base64,AAAA" reaches the generic branch and yields "AAAA".
     */
    public static String removePngBase64Head(String base64Head) {
        if (TextUtils.isEmpty(base64Head)) {
            return null;
        }
        // startsWith guarantees indexOf returns 0 here, so the substring simply drops the prefix
        // length.
        if (base64Head.startsWith(pngBase64Head)) {
            return base64Head.substring(base64Head.indexOf(pngBase64Head) + pngBase64Head.length());
        }
        if (base64Head.startsWith(jpegBase64Head)) {
            return base64Head.substring(base64Head.indexOf(jpegBase64Head) + jpegBase64Head.length());
        }
        if (base64Head.startsWith(jpgBase64Head)) {
            return base64Head.substring(base64Head.indexOf(jpgBase64Head) + jpgBase64Head.length());
        }
        if (base64Head.startsWith(imageBase64Head)&&base64Head.contains(",")) {
            return base64Head.substring(base64Head.indexOf(",")+1);
        }
        return base64Head;
    }

    /**
     * Rotates through a matrix passed to createBitmap, which shifts the result so its bounds start
     * at 0,0; a w×h bitmap rotated by 90 comes back h×w. On OutOfMemoryError the original is
     * returned unrotated and is not recycled.
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, int rotateAngle,boolean isRecycle) {
        if (bitmap == null) {
            return null;
        }
        android.graphics.Matrix m = new android.graphics.Matrix();
        m.postRotate((float) rotateAngle);
        try {
            Bitmap ret = Bitmap.createBitmap(bitmap,0,0,bitmap.getWidth(),bitmap.getHeight(),m,true);
            if(ret == null){
                return bitmap;
            }
            // createBitmap can hand back the source itself when the transform changes nothing
            // (angle 0), so the source is recycled only when it is a different object from the
            // result.
            if (isRecycle&&ret!=bitmap) {
                bitmap.recycle();
            }
            bitmap = ret;
        } catch (OutOfMemoryError e) {
        }
        return bitmap;
    }

    /**
     * Shorter side of 1080, or the image's own size when it is smaller, as decided by
     * createBitmapByP.
     */
    public static Bitmap createBitmap1080P(String filePath, boolean autoRotate) {
        return createBitmapByP(filePath, 1080, autoRotate);
    }

    public static Bitmap createBitmap720P(String filePath, boolean autoRotate) {
        return createBitmapByP(filePath, 720, autoRotate);
    }

    /**
     * Decode an image file so that its shorter side (or its longer side, if requested) equals the given size.
     *
     * @param filePath      image file path
     * @param size          target size of the shorter side
     * @param autoRotate    true, rotate by EXIF orientation
     * @param limitLongSide optional, true to apply the size to the longer side instead
     */
    public static Bitmap createBitmapByP(String filePath, int size, boolean autoRotate, boolean... limitLongSide) {
        // Bounds-only pass: outWidth and outHeight hold the stored size, and inSampleSize is
        // computed for a size×size target.
        BitmapFactory.Options options = computeSampleSize(filePath, size, size);
        int outWidth = options.outWidth;
        int outHeight = options.outHeight;
        // Only images at least size on both sides are scaled; smaller ones reach the final call,
        // which decodes them at their own dimensions.
        if (outWidth >= size && outHeight >= size) {
            if (outWidth > 0 && outHeight > 0) {
                // ratio is height over width. Portrait example, 3000×4000 with size 1080: ratio
                // 1.333, default target 1080×1440 so the shorter side is 1080; with limitLongSide
                // the target is 810×1080 so the longer side is 1080.
                float ratio = outHeight * 1.0f / outWidth;
                if (ratio >= 1.0f) {
                    if (limitLongSide.length > 0 && limitLongSide[0]) {
                        return createSmallBitmap(filePath, (int) (size / ratio), size, autoRotate);
                    }
                    return createSmallBitmap(filePath, size, (int) (size * ratio), autoRotate);
                }
                // Landscape (ratio below 1). Example, 4000×3000 with size 1080: ratio 0.75,
                // limitLongSide gives 1080×810, otherwise 1440×1080.
                if (limitLongSide.length > 0 && limitLongSide[0]) {
                    return createSmallBitmap(filePath, size, (int) (size * ratio), autoRotate);
                }
                return createSmallBitmap(filePath, (int) (size / ratio), size, autoRotate);
            }
            // Reached only when size is zero or negative, because otherwise both bounds are at
            // least size and therefore positive. It decodes with the computed options.
            try {
                return BitmapFactory.decodeFile(filePath, options);
            } catch (Exception | Error e) {
                try {
                    // One retry with the next larger sample size; the decoder rounds down to a
                    // power of two, so going from 1 to 2 halves each side.
                    options.inSampleSize++;
                    return BitmapFactory.decodeFile(filePath, options);
                } catch (Exception e1) {
                    e1.printStackTrace();
                    return null;
                }
            }
        }
        // Image is smaller than the target size: keep its own size
        return createSmallBitmap(filePath, outWidth, outHeight, autoRotate, true);
    }

    /**
     * Applies EXIF rotation by default.
     */
    public static Bitmap createSmallBitmap(String filePath, int w, int h) {
        return createSmallBitmap(filePath, w, h, true);
    }

    /**
     * Create a small size bitmap from an image file.
     *
     * @param filePath   image file path
     * @param w          width
     * @param h          height
     * @param autoRotate true, rotate by EXIF orientation
     * @param fullSize   if given, decode with sample size 1
     */
    public static Bitmap createSmallBitmap(String filePath, int w, int h, boolean autoRotate, boolean... fullSize) {
        Bitmap result = null;
        try {
            BitmapFactory.Options opt;
            // Any value in fullSize, even false, selects this branch: bounds are read and the
            // computed sample size is then forced to 1. Without it opt is null and the file is
            // decoded at full size with default options.
            if (fullSize.length > 0) {
                opt = computeSampleSize(filePath, w, h);
                opt.inSampleSize = 1;
            } else {
                opt = null;
            }
            Bitmap src;
            try {
                src = BitmapFactory.decodeFile(filePath, opt);
            } catch (Exception | Error e) {
                // A failed decode is retried once with the sample size raised by one, for example
                // from 1 to 2, which halves each dimension.
                opt.inSampleSize++;
                src = BitmapFactory.decodeFile(filePath, opt);
            }
            if (src == null) {
                return null;
            }
            // w and h refer to the stored orientation. A 90 or 270 rotation swaps the bitmap's
            // sides, so the target is swapped too: a stored 4000×3000 image tagged 90 with w=1440,
            // h=1080 becomes 3000×4000 and is cropped to 1080×1440. A 180 rotation keeps the
            // sides; 0 needs no rotation.
            if (autoRotate) {
                int angle = readPictureAngle(filePath);
                if (angle != 90 && angle != 270) {
                    if (angle == 180) {
                        src = rotateBitmap(src, angle, true);
                    }
                    result = createSmallBitmap(src, w, h, null);
                } else {
                    src = rotateBitmap(src, angle, true);
                    result = createSmallBitmap(src, h, w, null);
                }
            } else {
                result = createSmallBitmap(src, w, h, null);
            }
            // result equals src when w or h is below 1, and src must then survive. When cropping
            // ran out of memory, result is null, src is recycled and null is returned.
            if (result != src && !src.isRecycled()) {
                src.recycle();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Create a small size bitmap.
     *
     * @param bm    target bitmap
     * @param w     width
     * @param h     height
     * @param m     matrix
     * @param recycle  true，recycle source bitmap
     */
    public static Bitmap createSmallBitmap(Bitmap bm, int w, int h, Matrix m, boolean recycle) {
        // bm is recycled only when a different bitmap came back; a null result from an
        // out-of-memory crop also leads to recycling a non-null bm.
        Bitmap result = createSmallBitmap(bm, w, h, m);
        if (recycle && result != bm) {
            bm.recycle();
        }
        return result;
    }

    /**
     * Center-crop scaling. It takes the largest centered region of the source that has the target
     * aspect ratio and stretches it into w×h. A null input gives null, sizes below 1 return the
     * input itself, and OutOfMemoryError gives null. Otherwise a new bitmap is always returned,
     * even when the sizes already match.
     */
    public static Bitmap createSmallBitmap(Bitmap bm, int w, int h, Matrix m) {
        if (bm == null) {
            return null;
        }

        if (w < 1 || h < 1) {
            return bm;
        }
        int width = bm.getWidth();
        int height = bm.getHeight();

        Bitmap result = null;
        try {
            result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            return result;
        }

        Rect rect = new Rect(0, 0, w, h);
        Paint paint = new Paint();

        // Filtering and dithering smooth the resampling done by drawBitmap between the source and
        // destination rects.
        paint.setDither(true);
        paint.setFilterBitmap(true);
        Canvas canvas = new Canvas(result);

        // The optional matrix is set on the canvas before drawing, so it transforms the
        // destination rectangle inside the w×h result.
        if (m != null) {
            canvas.setMatrix(m);
        }
        // Compares the two scale factors. A source that is relatively taller is cropped top and
        // bottom. Example: 1000×2000 to 100×100 gives 10 < 20, newH = 1000, source rect
        // (0,500,1000,1500).
        if (1.0f * width / w < 1.0f * height / h) {
            int newH = (int) (h * width * 1.0f / w);
            Rect src = new Rect(0, (height - newH) / 2, width, (height + newH) / 2);
            canvas.drawBitmap(bm, src, rect, paint);
        } else {
            // Relatively wider, or the same aspect: crop left and right. Example: 2000×1000 to
            // 100×100 gives newW = 1000, source rect (500,0,1500,1000).
            int newW = (int) (w * height * 1.0f / h);
            Rect src = new Rect((width - newW) / 2, 0, (width + newW) / 2, height);
            canvas.drawBitmap(bm, src, rect, paint);
        }
        return result;
    }

    /**
     * Get album art bitmap.
     */
    public static Bitmap getAlbumArtPoster(Context context, String songpath, int width, int height) {
        // Maps the audio file path to its album id through the MediaStore DATA column, then loads
        // that album's art. No matching row returns null; a null cursor leaves albumId at 0 and
        // the lookup still runs.
        Bitmap b = null;
        try {
            ContentResolver cr = context.getContentResolver();
            String selection = MediaStore.Audio.Media.DATA + "=?";
            String[] selectionArgs = new String[]{songpath};
            Cursor cursor = cr.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Audio.Media.ALBUM_ID}, selection, selectionArgs, null);
            long albumId = 0;
            if (cursor != null) {
                if (cursor.moveToFirst() && cursor.getCount() > 0) {
                    albumId = cursor.getLong(0);
                } else {
                    return null;
                }
                cursor.close();
            }
            b = BitmapUtil.getAlbumArtPoster(context, albumId, width, height);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return b;
    }

    /**
     * Get album cover bitmap.
     */
    public static Bitmap getAlbumArtPoster(Context context, long aid, int width, int height) {
        // Sizes below 1 return the uncropped poster. Otherwise the poster is center-cropped and
        // the full-size source is recycled. Any exception or OutOfMemoryError yields null.
        Bitmap result = null;
        try {
            Bitmap src = getAlbumArtPoster(context, aid);

            if (width < 1 || height < 1) {
                return src;
            }

            if (src != null) {
                result = createSmallBitmap(src, width, height, null);
                if (result != src) {
                    src.recycle();
                }
            }
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Get album cover.
     */
    public static Bitmap getAlbumArtPoster(Context context, long aid) {
        // Prefers the album_art file path stored in the albums table. If there is none, or the
        // file does not decode, it falls back to reading through the albumart content URI.
        Bitmap bitmap = null;
        String photo = getAlbumArt(context, aid);
        if (!TextUtils.isEmpty(photo)) {
            bitmap = BitmapFactory.decodeFile(photo);
            if (bitmap == null) {
                bitmap = getArtwork(context, aid);
            }
        } else {
            bitmap = getArtwork(context, aid);
        }
        return bitmap;
    }

    /**
     * Returns the album_art column of the album's row, or null when there is no row, the value is
     * null, or the query throws. The cursor is closed in finally on every path.
     */
    private static String getAlbumArt(Context context, long albumId) {
        String mUriAlbums = "content://media/external/audio/albums";
        String[] projection = new String[]{"album_art"};
        Cursor cur = null;
        String album_art = null;

        try {
            Uri uri = Uri.parse(mUriAlbums + "/" + albumId);
            cur = context.getContentResolver().query(uri, projection, null, null, null);
            if (cur != null && cur.moveToFirst()) {
                album_art = cur.getString(0);
            }
        } catch (Exception e) {
            Logger.e(e,"getAlbumArt ex");
        } finally {
            if (cur != null && !cur.isClosed()) {
                cur.close();
            }
        }
        return album_art;
    }

    /**
     * Decodes the album art stream at full size. A missing entry or any other exception is only
     * logged and gives null, and the stream is closed if it was opened.
     */
    private static Bitmap getArtwork(Context context, long id) {
        Bitmap art = null;
        String ALBUMART_URI = "content://media/external/audio/albumart";
        Uri uri = Uri.parse(ALBUMART_URI + "/" + id);
        InputStream is = null;
        try {
            is = context.getContentResolver().openInputStream(uri);
            art = BitmapFactory.decodeStream(is, null, null);
        } catch (Exception e) {
            Logger.d(TAG, "getArtwork bitmap fail:" + e.getLocalizedMessage());
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return art;
    }

    /**
     * Captures the view through its drawing cache with a transparent cache background. Focus and
     * pressed state are cleared first so those states are not drawn into the capture. The caching
     * flag and background colour are restored after the copy.
     */
    public static Bitmap convertViewToBitmap(View view) {
        view.clearFocus();
        view.setPressed(false);
        boolean willNotCache = view.willNotCacheDrawing();
        view.setWillNotCacheDrawing(false);
        int color = view.getDrawingCacheBackgroundColor();
        view.setDrawingCacheBackgroundColor(0);

        // A cache built with a non-zero background colour is discarded, so buildDrawingCache
        // renders again with the transparent one.
        if (color != 0) {
            view.destroyDrawingCache();
        }
        view.buildDrawingCache();
        Bitmap cacheBitmap = view.getDrawingCache();
        if (cacheBitmap == null) {
            return null;
        }
        // The cached bitmap is copied because the cache is destroyed on the next line, which would
        // invalidate it.
        Bitmap bitmap = Bitmap.createBitmap(cacheBitmap);
        view.destroyDrawingCache();
        view.setWillNotCacheDrawing(willNotCache);
        view.setDrawingCacheBackgroundColor(color);
        return bitmap;
    }

    /**
     * Static synchronized, so calls run one at a time on the class lock. It reads the picture
     * embedded in a local or network media file; network URLs use the header-map overload of
     * setDataSource.
     */
    public synchronized static Bitmap createAlbumThumbnail(String filePath, int w, int h) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        Bitmap bitmap = null;
        try {
            if (URLUtil.isNetworkUrl(filePath)) {
                retriever.setDataSource(filePath, new HashMap<>());
            } else {
                retriever.setDataSource(filePath);
            }

            byte[] artData = retriever.getEmbeddedPicture();
            if (artData == null) {
                return bitmap;
            }
            int arrayLen = artData.length;
            // Art larger than 1 MiB is skipped entirely on SDKs older than Lollipop.
            if (arrayLen > 1024 * 1024 && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                return bitmap;
            }
            // Non-positive sizes fall back to a 160×160 target.
            if (w <= 0 || h <= 0) {
                w = 160;
                h = 160;
            }
            BitmapFactory.Options opt = computeSampleSize(artData, w, h);
            bitmap = BitmapFactory.decodeByteArray(artData, 0, arrayLen, opt);
            // For art over 1 MiB the target becomes the decoded size divided by the size in whole
            // MiB, rounded up. Example: 2.5 MiB art decoded at 800×800 gives scale 3 and a 266×266
            // target.
            if (bitmap != null && arrayLen > 1024 * 1024) {
                double scale = Math.ceil(arrayLen / (1024.0d * 1024.0d));
                if (scale > 0) {
                    w = (int) (bitmap.getWidth() / scale);
                    h = (int) (bitmap.getHeight() / scale);
                }
            }
            // An undecodable image leaves bitmap null. createSmallBitmap then also returns null,
            // so thumbnail equals bitmap and nothing is recycled.
            Bitmap thumbnail = createSmallBitmap(bitmap, w, h, null);
            if (thumbnail != bitmap) {
                bitmap.recycle();
                bitmap = thumbnail;
            }
        } catch (Exception ex) {
        } finally {
            try {
                // The retriever is released on every path, including the early returns above.
                retriever.release();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return bitmap;
    }

    /**
     * Turns bounds-only options into a real decode configuration. The sample size is the smaller
     * side ratio, truncated, plus 1, and the decoder rounds it down to a power of two. Example:
     * 4000×3000 for 1080×1080 gives min(3.70, 2.78) = 2.78, then 3, rounded to 2, so the image
     * decodes at 2000×1500. Unknown bounds or non-positive targets keep a sample size of 1.
     */
    public static void computeOptions(BitmapFactory.Options options, int imgWidth, int imgHeight) {
        options.inDither = false;
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;

        int outWidth = options.outWidth;
        int outHeight = options.outHeight;
        if (outWidth > 0 && outHeight > 0 && imgWidth > 0 && imgHeight > 0) {
            options.inSampleSize = (int) Math.min(
                    1.0f * outWidth / imgWidth,
                    1.0f * outHeight / imgHeight
            ) + 1;
        }
    }

    /**
     * The bounds pass returns no bitmap, because createOptions sets inJustDecodeBounds; only the
     * options are filled.
     */
    public static BitmapFactory.Options computeSampleSize(byte[] rawData, int width, int height) {
        BitmapFactory.Options options = createOptions();
        BitmapFactory.decodeByteArray(rawData, 0, rawData.length, options);
        computeOptions(options, width, height);

        return options;
    }

    /**
     * Same two steps for a file path, with ARGB_8888 requested for the later full decode.
     */
    public static BitmapFactory.Options computeSampleSize(String photoPath, int imgWidth, int imgHeight) {
        BitmapFactory.Options options = createOptions();
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        BitmapFactory.decodeFile(photoPath, options);
        computeOptions(options, imgWidth, imgHeight);

        return options;
    }

    /**
     * The bounds pass consumes the stream, so the real decode needs a fresh stream;
     * getBitmapFromNet opens the URL a second time for that reason.
     */
    public static BitmapFactory.Options computeSampleSize(InputStream inputStream, int imgWidth, int imgHeight) {
        BitmapFactory.Options options = createOptions();
        BitmapFactory.decodeStream(inputStream, null, options);
        computeOptions(options, imgWidth, imgHeight);

        return options;
    }

    /**
     * inJustDecodeBounds makes the first decode fill only outWidth and outHeight, and inScaled
     * false stops density scaling. computeOptions clears the bounds flag afterwards.
     */
    public static BitmapFactory.Options createOptions() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inScaled = false;
        options.inDither = false;
        options.inJustDecodeBounds = true;
        // Purgeable and input-shareable are deprecated flags that the platform ignores from
        // Lollipop on.
        options.inPurgeable = true;
        options.inInputShareable = true;
        return options;
    }

    /**
     * Load thumbnail.
     *
     * @param videoPath the path of video file
     * @param width     desired width
     * @param height    desired height
     * @param isSmall   true to load the micro-size thumbnail
     * @return the thumbnail, or null if it could not be created.
     */
    public static Bitmap getVideoThumbByPath(String videoPath, int width, int height, boolean isSmall) {
        // Takes the platform's video thumbnail and center-crops it to width×height, recycling the
        // platform bitmap when a new one is produced. Sizes below 1 return the platform thumbnail
        // unchanged.
        Bitmap bitmap = getVideoThumbByPath(videoPath, isSmall);

        if (bitmap != null) {
            Bitmap result = createSmallBitmap(bitmap, width, height, null);

            if (result != bitmap) {
                bitmap.recycle();
            }

            bitmap = result;
        }

        return bitmap;
    }

    /**
     * Load thumbnail.
     *
     * @param videoPath the path of video file
     * @param isSmall   true to load the micro-size thumbnail
     * @return the thumbnail, or null if it could not be created.
     */
    public static Bitmap getVideoThumbByPath(String videoPath, boolean isSmall) {
        // MICRO_KIND asks for the small square thumbnail and MINI_KIND for the larger one; either
        // can be null when no frame can be extracted.
        if (isSmall) {
            return ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Images.Thumbnails.MICRO_KIND);
        } else {
            return ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Images.Thumbnails.MINI_KIND);
        }
    }

    /**
     * Center-crops a representative frame to width×height. Any exception is swallowed and leaves
     * the bitmap as it was, usually null.
     */
    public static Bitmap createVideoThumbnail(String path, int width, int height) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        Bitmap bitmap = null;
        try {
            if (URLUtil.isNetworkUrl(path)) {
                retriever.setDataSource(path, new HashMap<String, String>());
            } else {
                retriever.setDataSource(path);
            }


            // With no time argument, the retriever picks a representative frame.
            bitmap = retriever.getFrameAtTime();
            if (bitmap != null) {
                Bitmap ret = createSmallBitmap(bitmap, width, height, null);
                if (ret != bitmap) {
                    bitmap.recycle();
                }
                bitmap = ret;


            }
        } catch (Exception ex) {
        } finally {
            try {
                retriever.release();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return bitmap;
    }

    /**
     * Writes a quality-100 JPEG after patching its density bytes through setDpi. A recycled bitmap
     * writes nothing, and errors are only logged.
     */
    public static void saveBitmapWithDpi(Bitmap bitmap, String filePath, int dpi) {
        FileOutputStream fout = null;
        try {
            if (bitmap.isRecycled()) {
                return;
            }
            fout = new FileOutputStream(filePath);
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            // The JPEG is compressed into memory first so its header bytes can be patched before
            // anything reaches the file.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
            byte[] jpdata = byteArrayOutputStream.toByteArray();
            setDpi(jpdata, dpi);
            fout.write(jpdata);
            fout.flush();
        } catch (Exception ex) {
            Logger.e(ex,"saveBitmap ex");
        } finally {
            try {
                if (fout != null) {
                    fout.close();
                }
            } catch (Exception ex1) {
                ex1.printStackTrace();
            }
        }
    }

    /**
     * Sets byte 13 to 1 and writes dpi as a big-endian 16-bit value twice, at 14–15 and at 16–17.
     * Example: dpi 300 becomes 0x01, 0x2C in both places. Values above 65535 lose their high bits.
     */
    private static void setDpi(byte[] data, int dpi) {
        data[13] = 0x01;
        data[14] = (byte) (dpi >> 8);
        data[15] = (byte) (dpi & 0xff);
        data[16] = (byte) (dpi >> 8);
        data[17] = (byte) (dpi & 0xff);
    }

    /**
     * PNG by default; the quality value is then ignored because PNG is lossless.
     */
    public static boolean saveBitmapQ(Bitmap bmp, String fileName, String subDir, int quality) {
        return saveBitmapQ(bmp, fileName, subDir, quality, Bitmap.CompressFormat.PNG);
    }

    /**
     * Inserts a MediaStore image row with display name, MIME type and relative path, then writes
     * the compressed image into the returned URI. It returns false when the insert gives no URI or
     * anything throws.
     */
    public static boolean saveBitmapQ(Bitmap bmp, String fileName, String subDir, int quality, Bitmap.CompressFormat format) {
        try {
            ContentValues contentValues = new ContentValues();
            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
            // Formats other than the three listed leave the MIME type null.
            String mimeType = null;
            if (format == Bitmap.CompressFormat.JPEG) {
                mimeType = "image/jpeg";
            } else if (format == Bitmap.CompressFormat.PNG) {
                mimeType = "image/png";
            } else if (format == Bitmap.CompressFormat.WEBP) {
                mimeType = "image/webp";
            }
            contentValues.put(MediaStore.MediaColumns.MIME_TYPE, mimeType);
            // RELATIVE_PATH is a MediaStore column added in Android Q; subDir is a top-level
            // folder such as Pictures or DCIM.
            contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, subDir);
            ContentResolver contentResolver = CommonApplication.getContext().getContentResolver();
            Uri uri = null;
            uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            if (uri != null) {
                OutputStream os = contentResolver.openOutputStream(uri);
                bmp.compress(format, quality, os);
                os.flush();
                os.close();
                return true;
            }
        } catch (Exception e) {
            Logger.e(e,"saveBitmapQ error");
        }
        return false;
    }

    public static void saveBitmap(Bitmap bmp, String filePath) {
        saveBitmap(bmp, filePath, 100);
    }

    public static void saveBitmap(Bitmap bmp, String filePath, int quality) {
        saveBitmap(bmp, filePath, quality, Bitmap.CompressFormat.PNG);
    }

    /**
     * A path counts as app-private when it starts with the cache dir, the files dir, or the parent
     * of the external cache dir. The test is a plain string prefix match.
     */
    private static boolean isDirInBox(String filePath) {

        return filePath.startsWith(CommonApplication.getContext().getCacheDir().getAbsolutePath()) ||
                filePath.startsWith(CommonApplication.getContext().getFilesDir().getAbsolutePath()) ||
                filePath.startsWith(CommonApplication.getContext().getExternalCacheDir().getParentFile().getAbsolutePath());
    }

    /**
     * Above Q, paths outside the app's own dirs go through MediaStore. Only the file name is kept,
     * and it lands in DCIM when the path mentions it, otherwise in Pictures. All other paths are
     * written directly, with parent directories created as needed.
     */
    public static void saveBitmap(Bitmap bmp, String filePath, int quality, Bitmap.CompressFormat format) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q && !isDirInBox(filePath)) {
            String subDir = Environment.DIRECTORY_PICTURES;
            if (filePath.contains(Environment.DIRECTORY_DCIM)) {
                subDir = Environment.DIRECTORY_DCIM;
            }
            saveBitmapQ(bmp, new File(filePath).getName(), subDir, quality, format);
            return;
        }
        File file = null;
        FileOutputStream fout = null;
        try {
            if (bmp.isRecycled()) {
                return;
            }
            file = new File(filePath);
            // Missing parent directories are created first, because FileOutputStream cannot create
            // them.
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            if (!file.exists()) {
                file.createNewFile();
            }
            fout = new FileOutputStream(file);
            bmp.compress(format, quality, fout);
            fout.flush();
        } catch (Exception ex) {
            Logger.e(ex,"saveBitmap ex");
        } finally {
            try {
                if (fout != null) {
                    fout.close();
                }
            } catch (Exception ex1) {
                ex1.printStackTrace();
            }
        }
    }

    /**
     * Malformed Base64 and undecodable image bytes both end in null here, because the exception is
     * caught.
     */
    public static Bitmap base64ToBitmap(String base64Data) throws IllegalArgumentException {
        try {
            byte[] bytes = base64ToByte(base64Data);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static byte[] base64ToByte(String base64Data) throws IllegalArgumentException {
        // DEFAULT flags; malformed input throws IllegalArgumentException.
        return Base64.decode(base64Data, Base64.DEFAULT);
    }

    /**
     * Encodes as PNG and then Base64. DEFAULT wraps lines, so the string contains line breaks, and
     * it has no data-URI prefix; addPngBase64Head adds one.
     */
    public static String bitmapToBase64(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        String result = null;
        ByteArrayOutputStream baos = null;
        try {
            baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
            baos.flush();
            baos.close();

            byte[] bitmapBytes = baos.toByteArray();
            result = bytesToBase64(bitmapBytes);
        } catch (Exception e) {
        } finally {
            try {
                baos.flush();
                baos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * DEFAULT flags insert line terminators into long outputs.
     */
    public static String bytesToBase64(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.DEFAULT);
    }

    /**
     * Builds an uncompressed 24-bit BMP in memory: a 14-byte file header, a 40-byte info header,
     * then padded pixel rows starting at offset center. Alpha is dropped, and a null bitmap writes
     * nothing.
     */
    public static void saveBitmapToBMP(Bitmap bitmap, String filePath) {
        if (bitmap != null) {
            int nBmpWidth = bitmap.getWidth();
            int nBmpHeight = bitmap.getHeight();

            int[] bufferSrc = new int[nBmpWidth * nBmpHeight];
            int[] buffer = bufferSrc;
            // Pixels come back as packed ARGB ints, row by row from the top.
            bitmap.getPixels(buffer, 0, nBmpWidth, 0, 0, nBmpWidth, nBmpHeight);
            byte[] buffer_RGB888 = addBMP_RGB_888(buffer, nBmpWidth, nBmpHeight);
            int head = buffer_RGB888.length;
            byte[] header = addBMPImageHeader(head);
            byte[] infos = addBMPImageInfosHeader(nBmpWidth, nBmpHeight);

            // The total length is the 54 header bytes plus the padded pixel data.
            byte[] buffer_all = new byte[center + buffer_RGB888.length];
            System.arraycopy(header, 0, buffer_all, 0, header.length);
            System.arraycopy(infos, 0, buffer_all, header.length, infos.length);
            System.arraycopy(buffer_RGB888, 0, buffer_all, center, buffer_RGB888.length);

            try {
                FileOutputStream fos = new FileOutputStream(filePath);
                fos.write(buffer_all);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Scales uniformly by the smaller ratio, so the result fits inside maxWidth×maxHeight with its
     * aspect kept. Smaller images are enlarged. Example: 2000×1000 into 500×500 gives ratio 0.25
     * and a 500×250 result. The source is not recycled.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int maxWidth, int maxHeight) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        float widthRatio = (float) maxWidth / width;
        float heightRatio = (float) maxHeight / height;
        // The smaller ratio bounds both sides; the larger one would overflow one of them.
        float ratio = Math.min(widthRatio, heightRatio);

        Matrix matrix = new Matrix();
        matrix.postScale(ratio, ratio);

        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
    }

    /**
     * Null and already-recycled bitmaps are skipped, so repeated calls do nothing.
     */
    public static void recycle(Bitmap bitmap) {
        if (isRecycle(bitmap)) {
            return;
        }
        bitmap.recycle();
    }

    /**
     * Treats null the same as recycled.
     */
    public static boolean isRecycle(Bitmap bitmap) {
        return bitmap == null || bitmap.isRecycled();
    }

    /**
     * Shrinks so the longer side equals size and keeps the aspect; images within size are returned
     * unchanged. Example: 4000×3000 with size 1000 gives ratio 1.333 and a 1000×750 result. Square
     * images take the else branch and become size×size.
     */
    public static Bitmap getSetSizeBitmap(int size, Bitmap result) {
        int width = result.getWidth();
        int height = result.getHeight();
        float ratio = width * 1.0f / height;
        if (Math.max(width, height) > size) {
            if (width > height) {
                // width becomes size, height keeps the ratio
                width = size;
                height = (int) (size * 1.0f / ratio);
            } else {
                // height becomes size, width keeps the ratio
                height = size;
                width = (int) (size * 1.0f * ratio);
            }
            // Filtering is off, so scaling picks nearest pixels. The source is recycled right
            // after, so callers must not reuse it.
            Bitmap newBitmap = Bitmap.createScaledBitmap(result, width, height, false);
            /* recycle the source bitmap */
            if (result != null) {
                result.recycle();
            }
            result = newBitmap;
        }
        return result;
    }

    /**
     * Takes a local file path and decodes the whole file without sampling; a missing file or an
     * exception gives null.
     */
    public static Bitmap getLocalBitmap(String url) {
        try {
            File file = new File(url);
            if (file.exists()) {
                FileInputStream fis = new FileInputStream(file);
                return BitmapFactory.decodeStream(fis);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Downloads and decodes an image in one pass. A non-HTTP URL fails the cast, and an HTTP error
     * makes getInputStream throw; both are caught, logged and give null.
     */
    public static Bitmap getBitmap(String url) {
        Bitmap bm = null;
        try {
            URL aURL = new URL(url);
            URLConnection conn = aURL.openConnection();
            // Reading the content length already opens the connection, so the explicit connect
            // afterwards does nothing more; the length only sizes the read buffer.
            int contentLength = ((HttpURLConnection) conn).getContentLength();
            conn.connect();
            InputStream is = conn.getInputStream();
            BufferedInputStream bis = contentLength > 0 ? new BufferedInputStream(is, contentLength) : new BufferedInputStream(is);
            bm = BitmapFactory.decodeStream(bis);
            bis.close();
            is.close();
        } catch (Exception e) {
            Logger.e(e, "BitmapUtil getBitmap exception");
        }

        return bm;
    }

    /**
     * Fetches the URL twice, first for the bounds pass and then for the sampled decode, and
     * center-crops the result to w×h. Any failure returns null.
     */
    public static Bitmap getBitmapFromNet(String url, int w, int h) {
        Bitmap bitmap = null;
        InputStream is = null;
        try {
            is = getInputStream(url);
            if (is == null) {
                return null;
            }
            // The bounds decode consumes this stream, so it is closed and the URL is requested
            // again below.
            BitmapFactory.Options opt = computeSampleSize(is, w, h);
            is.close();

            is = getInputStream(url);
            if (is == null) {
                return null;
            }

            Rect rect = new Rect();
            bitmap = BitmapFactory.decodeStream(is, rect, opt);
            if (bitmap == null) {
                return null;
            }
            Bitmap thumbnail = createSmallBitmap(bitmap, w, h, null);
            bitmap = thumbnail;

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (is != null) {
                    is.close();
                    is = null;
                }

            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }

    /**
     * Returns the response body only for HTTP 200; any other status or any exception gives null.
     */
    public static InputStream getInputStream(String url) {
        InputStream is = null;
        try {
            URL picUrl = new URL(url);
            HttpURLConnection connection = (HttpURLConnection) picUrl.openConnection();
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                is = connection.getInputStream();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return is;
    }

    /**
     * saturation is in percent: 100 leaves colours as they are and 0 gives grey. hue adds one
     * offset to R, G and B, which shifts brightness. setConcat applies the offset first and the
     * saturation second.
     */
    public static Bitmap handleImageEffect(Bitmap bm, int saturation, int hue) {
        Bitmap bmap = Bitmap.createBitmap(bm.getWidth(), bm.getHeight(), Bitmap.Config.ARGB_8888);
        ColorMatrix saturationMatrix = new ColorMatrix();
        saturationMatrix.setSaturation(saturation * 1.0f / 100);

        Paint paint = new Paint();
        Canvas canvas = new Canvas(bmap);
        // Offset = (hue − 127) / 2.5 in floating point: 127 gives 0, 255 gives 51.2, 0 gives
        // −50.8.
        float hueHalfRotation = (float) ((hue - 127) / 2.5);
        ColorMatrix rotateMatrix = new ColorMatrix();
        rotateMatrix.set(new float[]{1, 0, 0, 0, hueHalfRotation,
                0, 1, 0, 0, hueHalfRotation,
                0, 0, 1, 0, hueHalfRotation,
                0, 0, 0, 1, 0});

        ColorMatrix imageMatrix = new ColorMatrix();
        imageMatrix.setConcat(saturationMatrix, rotateMatrix);
        paint.setColorFilter(new ColorMatrixColorFilter(imageMatrix));
        canvas.drawBitmap(bm, 0, 0, paint);

        return bmap;
    }


    /**
     * Converts packed ARGB ints into BMP pixel rows, with each row padded to a multiple of 4
     * bytes. Rows are written starting from the last row of the bitmap, because BMP stores rows
     * bottom-up.
     */
    private static byte[] addBMP_RGB_888(int[] b, int w, int h) {
        int len = b.length;
        // Rounds the row length up to a multiple of 4. Example: w = 5 gives 15 bytes, rounded to
        // 18, so 3 padding bytes stay zero.
        int rowSize = (w * 3 + 3) / 4 * 4;
        byte buffer[] = new byte[rowSize * h];
        int offset = 0;

        // i starts at the last pixel of a row and steps back one row at a time; start is the first
        // pixel of that row.
        for (int i = len - 1; i >= w; i -= w) {
            int end = i, start = i - w + 1;

            for (int j = start; j <= end; j++) {
                // Takes the low byte first (blue), then green, then red, which is the byte order
                // of 24-bit BMP pixels.
                buffer[offset] = (byte) ((b[j] >> 0) & 0xFF);
                buffer[offset + 1] = (byte) ((b[j] >> 8) & 0xFF);
                buffer[offset + 2] = (byte) ((b[j] >> 16) & 0xFF);
                offset += 3;
            }
            offset += rowSize - w * 3;
        }

        return buffer;
    }

    /**
     * 14-byte BMP file header: signature bytes, a 4-byte little-endian size field filled from the
     * argument, reserved zeros, and the pixel data offset.
     */
    private static byte[] addBMPImageHeader(int size) {
        byte[] buffer = new byte[14];

        buffer[0] = 0x42;
        buffer[1] = 0x4D;
        // Little-endian: byte k holds bits 8k to 8k+7 of the value.
        buffer[2] = (byte) (size >> 0);
        buffer[3] = (byte) (size >> 8);
        buffer[4] = (byte) (size >> 16);
        buffer[5] = (byte) (size >> 24);
        buffer[6] = 0;
        buffer[7] = 0;
        buffer[8] = 0;
        buffer[9] = 0;
        // Pixel data offset 54, equal to the 14-byte file header plus the 40-byte info header.
        buffer[10] = 54;
        buffer[11] = buffer[12] = buffer[13] = 0;

        return buffer;
    }

    /**
     * 40-byte info header. It holds its own size, the width and height as little-endian ints, 1
     * plane and 24 bits per pixel; the compression and image-size fields stay zero.
     */
    private static byte[] addBMPImageInfosHeader(int w, int h) {
        byte[] buffer = new byte[40];

        // A positive height in the following bytes marks bottom-up rows, the order addBMP_RGB_888
        // writes.
        buffer[0] = 40;
        buffer[1] = buffer[2] = buffer[3] = 0;
        buffer[4] = (byte) (w >> 0);
        buffer[5] = (byte) (w >> 8);
        buffer[6] = (byte) (w >> 16);
        buffer[7] = (byte) (w >> 24);
        buffer[8] = (byte) (h >> 0);
        buffer[9] = (byte) (h >> 8);
        buffer[10] = (byte) (h >> 16);
        buffer[11] = (byte) (h >> 24);
        buffer[12] = 1;
        buffer[13] = 0;
        buffer[14] = 24;
        buffer[15] = buffer[16] = buffer[17] = buffer[18] = buffer[19] = buffer[20] = buffer[21] = buffer[22] = buffer[23] = 0;
        buffer[24] = (byte) 224;
        buffer[25] = 1;
        buffer[26] = buffer[27] = 0;
        buffer[28] = 2;
        buffer[29] = 3;
        buffer[30] = buffer[31] = buffer[32] = buffer[33] = buffer[34] = buffer[35] = buffer[36] = buffer[37] = buffer[38] = buffer[39] = 0;

        return buffer;
    }

    /**
     * Renders the drawable at its intrinsic size. Opaque drawables use RGB_565, which has half the
     * memory and no alpha, and all others use ARGB_8888. A drawable without intrinsic size reports
     * −1, and createBitmap rejects it with IllegalArgumentException.
     */
    public static Bitmap drawable2Bitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        int intrinsicWidth = drawable.getIntrinsicWidth();
        int intrinsicHeight = drawable.getIntrinsicHeight();

        Bitmap bitmap = Bitmap.createBitmap(intrinsicWidth, intrinsicHeight,
                drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, intrinsicWidth, intrinsicHeight);
        drawable.draw(canvas);

        return bitmap;
    }

    /**
     * Sizes below 1 return the full-size rendering. Otherwise the icon is center-cropped and the
     * intermediate bitmap recycled. OutOfMemoryError gives null.
     */
    private static Bitmap iconToBitmap(Drawable icon, int width, int height) {
        if (icon == null) {
            return null;
        }
        Bitmap newIcon = null;
        try {
            Bitmap src = drawable2Bitmap(icon);

            if (width < 1 || height < 1) {
                return src;
            }

            if (src != null) {
                newIcon = createSmallBitmap(src, width, height, null);
                if (newIcon != src) {
                    src.recycle();
                }
            }
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
        return newIcon;
    }

    /**
     * Loads the icon of an installed package. An unknown package or OutOfMemoryError leaves the
     * icon null, so the result is null.
     */
    public static Bitmap getInstallAppIcon(Context context, String packageName, int width, int height) {
        PackageManager pm = context.getPackageManager();
        Drawable icon = null;
        try {
            PackageInfo info = pm.getPackageInfo(packageName, 0);
            icon = info.applicationInfo.loadIcon(pm);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
        return iconToBitmap(icon, width, height);
    }

    /**
     * Reads the icon from an APK file that need not be installed.
     */
    public static Bitmap getAppIcon(Context context, String installPath, int width, int height) {
        PackageManager pm = context.getPackageManager();
        PackageInfo info = pm.getPackageArchiveInfo(installPath, PackageManager.GET_ACTIVITIES);
        Drawable icon = null;
        if (info != null && info.applicationInfo != null) {
            try {
                // Pointing both source dirs at the archive lets PackageManager load the icon
                // resource from the file itself.
                info.applicationInfo.sourceDir = installPath;
                info.applicationInfo.publicSourceDir = installPath;
                icon = pm.getApplicationIcon(info.applicationInfo);
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            }
        }

        return iconToBitmap(icon, width, height);
    }

    /**
     * Above Q the platform's loadThumbnail produces the size. Q and below decode the full stream
     * and center-crop it. A missing entry or an I/O error gives null.
     */
    public static Bitmap getThumbnailByUri(Uri uri, int width, int height) {
        Bitmap thumbnail = null;
        try {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                thumbnail = CommonApplication.getContext().getContentResolver().loadThumbnail(uri, new Size(width, height), null);
            } else {
                Bitmap bitmap = BitmapFactory.decodeStream(CommonApplication.getContext().getContentResolver().openInputStream(uri));
                thumbnail = createSmallBitmap(bitmap, width, height, null);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return thumbnail;
    }

    /**
     * Decodes with a sample size for w×h and rotates by the EXIF angle, but does not crop, so the
     * result keeps the sampled size with its sides swapped for 90 or 270. Missing files, errors
     * and OutOfMemoryError give null.
     */
    public static Bitmap getThumbnail(String filePath, int w, int h) {
        if (TextUtils.isEmpty(filePath)) {
            return null;
        }

        File file = new File(filePath);

        if (!file.exists()) {
            return null;
        }

        Bitmap thumbnail = null;

        try {
            BitmapFactory.Options opt = computeSampleSize(filePath, w, h);
            Bitmap photo = BitmapFactory.decodeFile(filePath, opt);

            if (photo != null) {
                int angle = readPictureAngle(filePath);
                Log.d(TAG, "getThumbnail angle:" + angle);
                Matrix matrix = new Matrix();
                int height = photo.getHeight();
                int widht = photo.getWidth();
                // The pivot does not affect the result content, because createBitmap shifts a
                // transformed bitmap so it starts at 0,0.
                matrix.setRotate(angle, widht / 2, height / 2);
                Bitmap result = Bitmap.createBitmap(photo, 0, 0, photo.getWidth(), photo.getHeight(), matrix, true);
                if (result != null) {
                    photo = result;
                }
            }

            return photo;
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        } catch (Exception e) {
        }

        return thumbnail;
    }

    /**
     * Get the thumbnail of an image file.
     *
     * @param filePath   image file path
     * @param cacheLimit file length per sample step, used to compute the sample size
     * @return Bitmap if success, or null if fail.
     */
    public static Bitmap getThumbnail(final String filePath, long cacheLimit) {
        // Picks the sample size from file length instead of pixel bounds, rotates by EXIF angle,
        // and returns null on errors.
        if (TextUtils.isEmpty(filePath)) {
            return null;
        }

        File file = new File(filePath);

        if (!file.exists()) {
            return null;
        }

        Bitmap thumbnail = null;

        try {
            BitmapFactory.Options opt = new BitmapFactory.Options();
            int inSampleSize = 0;
            long fileSize = file.length();
            // Length divided by cacheLimit, rounded half up. Example: 5,300,000 bytes with a limit
            // of 1,000,000 gives 5, remainder 300,000 below 500,000, so 5, which the decoder
            // rounds down to 4. A zero cacheLimit throws ArithmeticException, which is caught and
            // gives null.
            inSampleSize = (int) (fileSize / cacheLimit);
            if (fileSize % cacheLimit >= cacheLimit / 2) {
                inSampleSize++;
            }

            // Files smaller than half the limit compute 0 and are raised to 1, meaning no
            // subsampling.
            if (inSampleSize < 1) {
                inSampleSize = 1;
            }

            opt.inSampleSize = inSampleSize;
            opt.inDither = false;
            opt.inPurgeable = true;
            opt.inInputShareable = true;
            Bitmap photo = BitmapFactory.decodeFile(filePath, opt);

            if (photo != null) {
                int angle = readPictureAngle(filePath);
                Matrix matrix = new Matrix();
                int height = photo.getHeight();
                int widht = photo.getWidth();
                matrix.setRotate(angle, widht / 2, height / 2);
                Bitmap result = Bitmap.createBitmap(photo, 0, 0, photo.getWidth(), photo.getHeight(), matrix, true);
                if (result != null) {
                    photo = result;
                }
            }

            return photo;
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return thumbnail;
    }

    /**
     * Read image rotate angle by degress.
     *
     * @param filePath image file path
     * @return angle
     */
    public static int readPictureAngle(String filePath) {
        //default ratote angle
        int rotate = 0;

        // Only the three pure rotation tags map to 90, 180 and 270. Mirrored orientations, missing
        // tags and unreadable files all give 0.
        try {
            ExifInterface exifInterface = new ExifInterface(filePath);
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotate = 90;
                    break;

                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotate = 180;
                    break;

                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotate = 270;
                    break;
            }
        } catch (IOException ex) {
        }

        return rotate;
    }

    /**
     * Byte offset of pixel data in saveBitmapToBMP, matching the 14- and 40-byte header arrays and
     * the offset written by addBMPImageHeader.
     */
    private static final int center = 54;
}
