/*
 * Glide transformation that center-crops a source bitmap to the output's aspect ratio and paints
 * it with rounded corners into a bitmap from Glide's pool. transform works in source pixels. It
 * picks the largest crop with the output's proportions and scales the radius to match. It then
 * shifts a clamped BitmapShader by the crop offset and draws a rounded rectangle through it. The
 * flags set by setCorners decide the extra square patches. The pooled result is returned wrapped
 * in a BitmapResource tied to the same pool.
 */
package app.wallpaper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import java.security.MessageDigest;

/**
 * @description 圆角矩形效果
 */
public class RoundedCornersTransformation implements Transformation<Bitmap> {

    /**
     * Taken from Glide once, in the constructor; both the output bitmap and the returned resource
     * use it.
     */
    private BitmapPool bitmapPool;
    /**
     * Corner radius in output pixels.
     */
    private float radius;
    private boolean squareTopLeft;
    private boolean squareTopRight;
    private boolean squareBottomLeft;
    private boolean squareBottomRight;

    public RoundedCornersTransformation(Context context, float radius) {
        bitmapPool = Glide.get(context).getBitmapPool();
        this.radius = radius;
    }

    @NonNull
    @Override
    public Resource<Bitmap> transform(@NonNull Context context, @NonNull Resource<Bitmap> resource, int outWidth, int outHeight) {
        int width, height;
        Bitmap bitmap = resource.get();

        // For wide output, first try the full source width. A 1000x800 source and 400x200 output
        // give 1000x500. If that height were taller than the source, the crop fits the full height
        // instead.
        if (outWidth > outHeight) {
            width = bitmap.getWidth();
            height = (int)(bitmap.getWidth() * ((float)outHeight / (float)outWidth));
            if (height > bitmap.getHeight()) {
                width = (int)(bitmap.getHeight() * ((float)outWidth / (float)outHeight));
                height = bitmap.getHeight();
            }

        } else if (outWidth < outHeight) {
            // For tall output, first try the full source height. A 1000x800 source and 200x400
            // output give 400x800. If that width exceeds the source, the crop fits the full width
            // instead.
            width = (int)(bitmap.getHeight() * ((float)outWidth / (float)outHeight));
            height = bitmap.getHeight();
            if (width > bitmap.getWidth()) {
                width = bitmap.getWidth();
                height = (int)(bitmap.getWidth() * ((float)outHeight / (float)outWidth));
            }

        } else {
            // Square output uses the shorter side of the bitmap for both sides.
            width = height = Math.min(bitmap.getWidth(), bitmap.getHeight());
        }

        // Scales the radius from output pixels to source pixels; the field keeps the output radius
        // for the next call.
        float radius = this.radius * ((float)height / outHeight);
        // ARGB_8888 keeps an alpha channel for the corners the rounded rectangle leaves out. A
        // radius of 20 with crop height 500 and output height 200 is drawn as 50.
        Bitmap result = bitmapPool.get(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        // The offsets center the crop. With the 1000x800 source and a 1000x500 crop, yOffset is
        // 150, and the shader shifts by -150 so the middle band is drawn.
        int xOffset = (bitmap.getWidth() - width) / 2;
        int yOffset = (bitmap.getHeight() - height) / 2;

        if (xOffset != 0 || yOffset != 0) {
            Matrix matrix = new Matrix();
            matrix.setTranslate(-xOffset, -yOffset);
            shader.setLocalMatrix(matrix);
        }

        paint.setShader(shader);
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0f, 0f, canvas.getWidth(), canvas.getHeight());
        canvas.drawRoundRect(rectF, radius, radius, paint);
        if (!squareTopLeft) {
            canvas.drawRect(0, 0, radius, radius, paint);
        }

        if (!squareTopRight) {
            canvas.drawRect(canvas.getWidth() - radius, 0, canvas.getWidth(), radius, paint);
        }
        if (!squareBottomLeft) {
            canvas.drawRect(0, canvas.getHeight() - radius, radius, canvas.getHeight(), paint);
        }
        if (!squareBottomRight) {
            canvas.drawRect(canvas.getWidth() - radius, canvas.getHeight() - radius, canvas.getWidth(), canvas.getHeight(), paint);
        }

        return BitmapResource.obtain(result, bitmapPool);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
    }

    /**
     * Each later transform call reads these flags; all four start as false.
     */
    public void setCorners(boolean squareTopLeft, boolean squareTopRight, boolean squareBottomLeft, boolean squareBottomRight) {
        this.squareTopLeft = squareTopLeft;
        this.squareTopRight = squareTopRight;
        this.squareBottomLeft = squareBottomLeft;
        this.squareBottomRight = squareBottomRight;
    }
}
