/*
 * Bitmap helpers. They decode from files, content URIs and Glide downloads, with sampling or
 * RGB_565 to save memory and optional corner rounding through CornerUtil. They also fetch
 * synchronously through Glide, save a bitmap as PNG behind a FileProvider URI, and load into
 * ImageViews with a fallback resource. Sampled decodes make a bounds-only pass to feed
 * calculateInSampleSize before the real decode. Methods that call Future.get block the calling
 * thread, and most failures end as a null return.
 */
package com.pelnemex.baselib.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.core.content.FileProvider;

import app.common.LayoutIds;
import app.wallpaper.RoundedCornersTransformation;

import com.pelnemex.baselib.init.GlobalApplication;
import com.pelnemex.common.bitmap.BitmapUtil;
import com.pelnemex.common.logger.Logger;
import com.pelnemex.common.storage.StoragePath;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public class ImageUtil {

    /**
     * Doubles a sample size until the decoded bytes fall below six bytes per requested pixel.
     * Bytes per pixel come from inPreferredConfig: 1 for ALPHA_8, 2 for ARGB_4444 and RGB_565, 4
     * otherwise. Example: a 4000x3000 ARGB_8888 image is 48,000,000 bytes against a 1080x1920
     * limit of 12,441,600. At i=1 it is over the limit, and at i=2 it is 12,000,000, which is
     * below, so 2 is returned. An image already under the limit keeps 1.
     */
    private static int calculateInSampleSize(int reqWidth, int reqHeight, BitmapFactory.Options options) {

        int maxMemSize = reqWidth * reqHeight * 6;
        int maxSize = options.inPreferredConfig == Bitmap.Config.ARGB_8888 ? 4
                : options.inPreferredConfig == Bitmap.Config.ALPHA_8 ? 1 :
                options.inPreferredConfig == Bitmap.Config.ARGB_4444 ?
                        2 : options.inPreferredConfig == Bitmap.Config.RGB_565 ? 2 : 4;
        int tempSize = options.outHeight * options.outWidth * maxSize;
        int i = 1;
        if (tempSize > maxMemSize) {
            while (tempSize / (i * i) >= maxMemSize) {
                i *= 2;
            }
        }
        return i;
    }

    /**
     * opt keeps the default preferred config, so sampling assumes 4 bytes per pixel; returns null
     * when the resolved path cannot be decoded.
     */
    public static Bitmap decodeUriSampled(Context context, Uri uri, int reqwidth, int reqheight) {
        String path = UriUtil.getPath(context, uri);
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, opt);
        opt.inSampleSize = calculateInSampleSize(reqwidth, reqheight, opt);
        opt.inJustDecodeBounds = false;
        Bitmap result = null;
        try {
            result = BitmapFactory.decodeFile(path, opt);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Decodes at full size in RGB_565 and passes the result through BitmapUtil.rotateBitmap unless
     * ratation is 0. It is synchronized on the class, so it never runs alongside decodeScaledFile.
     */
    public synchronized static Bitmap decodeFileRotated(int ratation, String name) {
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        Bitmap bit = BitmapFactory.decodeFile(name, options);
        if (ratation == 0) {
            return bit;
        }
        Bitmap b = BitmapUtil.rotateBitmap(bit, ratation, true);
        return b;
    }

    public synchronized static Bitmap decodeScaledFile(String fileName, int width, int height) {
        if (TextUtils.isEmpty(fileName)) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        Bitmap bit = BitmapFactory.decodeFile(fileName, options);
        if (bit == null) {
            return null;
        }
        Bitmap b = BitmapUtil.scaleBitmap(bit, width, height);
        // The full-size decode is recycled only when scaleBitmap returned a different bitmap, so
        // the returned bitmap is never recycled here.
        if (b != bit) bit.recycle();
        return b;
    }

    /**
     * 以最省内存的方式读取图片，ratation 大于 0 时裁剪为圆角
     */
    public static Bitmap decodeUriRounded(Context context, Uri resId, int ratation, int reqWidth, int reqHeight) {
        // Opens the content stream twice because the bounds pass consumes the first one; any
        // exception is logged and yields null.
        try {
            BitmapFactory.Options opt = new BitmapFactory.Options();
            opt.inJustDecodeBounds = true;
            InputStream los = context.getContentResolver().openInputStream(resId);
            BitmapFactory.decodeStream(los, null, opt);
            los.close();
            opt.inSampleSize = calculateInSampleSize(reqWidth, reqHeight, opt);
            opt.inJustDecodeBounds = false;
            if (ratation > 0) {
                InputStream in = context.getContentResolver().openInputStream(resId);
                Bitmap bit = BitmapFactory.decodeStream(in, null, opt);
                in.close();
                // 按解码后的宽度计算圆角
                int min = opt.outWidth;
                // Example: a 2160-wide image sampled by 2 decodes 1080 wide, which gives a
                // 90-pixel radius; tag 15 keeps all four corners round.
                Bitmap bRouded = CornerUtil
                        .roundBitmapCorners(bit, min / 12, 15);
                return bRouded;
            } else {
                InputStream in = context.getContentResolver().openInputStream(resId);
                Bitmap bit = BitmapFactory.decodeStream(in, null, opt);
                in.close();
                return bit;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e("ImageUtil", " get bitmap error : " + e.getMessage());
            return null;
        }
    }

    /**
     * 代码加载图片
     */
    public static Bitmap loadFileBitmap(Context context, String imglocalpath, boolean isrouded) {
        // A download-only request fetches or reuses Glide's cached file at original size, which is
        // then decoded directly, rounded or not. Execution and interrupt errors yield null.
        RequestBuilder<File> builder = Glide.with(
                context.getApplicationContext())
                .downloadOnly();
        builder.load(imglocalpath);
        Future<File> future = builder.submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
        File imgfile = null;
        try {
            imgfile = future.get();
            if (isrouded) {
                return decodeRoundedFile(imgfile.getAbsolutePath());

            } else {
                return BitmapFactory.decodeFile(imgfile.getAbsolutePath());
            }
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static Bitmap decodeRoundedFile(String fileName) {
        // The fixed 30 dp radius applies only to URI strings; absolute paths use a twelfth of the
        // width.
        return decodeRoundedPath(fileName, 30);
    }

    /**
     * A string starting with "/" is a file path and gets a radius of one twelfth of the decoded
     * width, so 600 px gives 50. Anything else is parsed as a URI, opened through the app context
     * and rounded by dp converted to pixels. Both branches decode in RGB_565.
     */
    public static Bitmap decodeRoundedPath(String fileName, int dp) {
        if (TextUtils.isEmpty(fileName)) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        if (fileName.startsWith("/")) {
            Bitmap bit = BitmapFactory.decodeFile(fileName, options);
            if (bit == null) {
                return null;
            }
            int min = bit.getWidth();
            Bitmap bRouded = CornerUtil
                    .roundBitmapCorners(bit, min / 12, 15);
            return bRouded;
        } else {
            Bitmap bit;
            try {
                InputStream in = GlobalApplication.getContext()
                        .getContentResolver()
                        .openInputStream(Uri.parse(fileName));
                bit = BitmapFactory.decodeStream(in, null, options);
                in.close();
                int r = DensityUtil.dp2px(GlobalApplication.getContext(), dp);
                Bitmap bRouded = CornerUtil.roundBitmapCorners(bit, r, 15);
                return bRouded;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public static Bitmap loadBitmapSync(Context context, String path, int w, int h) {
        // Glide bitmap request center-cropped to w by h; it blocks on the future and returns null
        // on any exception.
        RequestOptions options = new RequestOptions()
                .centerCrop();
        try {
            RequestBuilder<Bitmap> builder = Glide.with(context)
                    .asBitmap();
            builder.apply(options);
            builder.load(path);
            Future<Bitmap> future = builder.submit(w, h);
            return future.get();
        } catch (Exception e) {
            e.printStackTrace();

        }
        return null;
    }

    public static Uri saveBitmapToPictures(Context context, Bitmap bitmap, String fileName) {

        // Only the last directory level is created, so the files directory must already exist; a
        // file of the same name is overwritten.
        String filepath = StoragePath.getFilesDirectory(context) + File.separator + "Picture";
        File file = new File(filepath);
        if (!file.exists()) {
            file.mkdir();
        }
        File file1 = new File(file, fileName);
        FileOutputStream os = null;
        try {
            os = new FileOutputStream(file1);
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
            os.flush();
            os.close();
            // The authority must match a FileProvider declared in the manifest with a path
            // covering this directory; otherwise getUriForFile throws IllegalArgumentException to
            // the caller.
            Uri uri = FileProvider.getUriForFile(
                    context,
                    "com.pelnemex.apowerwidgets.fileProvider",
                    file1);
            return uri;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * An asynchronous load bound to the view; if the URL fails, a second request for
     * LayoutIds.layoutProgressDialog is shown instead.
     */
    public static void loadImage(ImageView imageView, String url) {
        RequestBuilder<Drawable> builder = Glide.with(imageView)
                .load(url);
        RequestBuilder<Drawable> error = Glide.with(imageView).load(LayoutIds.layoutProgressDialog);
        builder.error(error);
        builder.into(imageView);
    }


    /**
     * Like loadImage, but with a rounded-corner transformation of r dp on all four corners and
     * high priority. The same options go to the fallback request, so it is rounded too.
     */
    public static void loadRoundedImage(ImageView imageView, float r, String url) {
        RoundedCornersTransformation mRoundedCornersTransformation = new RoundedCornersTransformation(
                imageView.getContext(), DensityUtil.dp2px(GlobalApplication.getContext(), r));
        mRoundedCornersTransformation.setCorners(true, true, true, true);
        RequestOptions options = new RequestOptions()
                .priority(Priority.HIGH)
                .transform(mRoundedCornersTransformation);
        RequestBuilder<Drawable> builder = Glide.with(imageView)
                .load(url);
        builder.apply(options);

        RequestBuilder<Drawable> error = Glide.with(imageView).load(LayoutIds.layoutProgressDialog);
        error.apply(options);
        builder.error(error);
        builder.into(imageView);
    }
}
