/*
 * Rounds a bitmap's corners by drawing a mask and compositing the image into it. A rounded
 * rectangle covers the whole canvas, square patches refill the corners that should stay sharp, and
 * SRC_IN keeps source pixels only where the mask is opaque. Each private helper paints one
 * radius-by-radius square at its corner.
 */
package com.pelnemex.baselib.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

public class CornerUtil {

    /**
     * 绘制左上角
     */
    private static void drawTopLeftCorner(Canvas mCanvas,
                                          Paint paint, int radius, int width, int height) {
        mCanvas.drawRect(new Rect(0, 0, radius, radius), paint);
    }

    /**
     * 绘制左下角
     */
    private static void drawBottomLeftCorner(Canvas mCanvas, Paint paint,
                                             int radius, int width, int height) {
        mCanvas.drawRect(new Rect(0, height - radius, radius, height), paint);
    }

    /**
     * 绘制右下角
     */
    private static void drawBottomRightCorner(Canvas mCanvas,
                                              Paint paint, int radius, int width, int height) {
        mCanvas.drawRect(new Rect(width - radius, height - radius, width,
                height), paint);

    }

    /**
     * 绘制右上角
     */
    private static void drawTopRightCorner(Canvas mCanvas,
                                           Paint paint, int radius, int width, int height) {
        mCanvas.drawRect(new Rect(width - radius, 0, width, radius), paint);
    }

    /**
     * 把图片的四角裁剪为圆角，出错时返回原图
     *
     * @param bitmap          原图
     * @param pixels          矩形的圆角半径
     * @param squareCornerTag 保留圆角的角的标记组合（左上 1、右上 2、左下 4、右下 8），其余的角画成方角
     */
    public static Bitmap roundBitmapCorners(Bitmap bitmap,
                                            int pixels, int squareCornerTag) {
        // On any exception the method returns the input bitmap itself, not a copy, so callers
        // cannot assume they get a new bitmap.
        Bitmap retBitmap = null;
        try {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            retBitmap = Bitmap.createBitmap(width, height,
                    Bitmap.Config.ARGB_8888);
            Canvas mCanvas = new Canvas(retBitmap);
            // Starts from fully transparent pixels, so areas outside the mask stay transparent
            // after compositing.
            mCanvas.drawARGB(0, 0, 0, 0);
            // --------------------------------------------------
            Paint paint = new Paint();
            // 去除画笔锯齿
            paint.setAntiAlias(true);
            // 画笔颜色为黑色
            paint.setColor(Color.BLACK);
            // 矩形
            RectF rect = new RectF(0, 0, width, height);
            // 在画布上绘制圆角矩形
            mCanvas.drawRoundRect(rect, pixels, pixels, paint);

            // 取反后为 1 的位对应的角用方块填满，即画成方角
            squareCornerTag = 0xf ^ squareCornerTag;

            // Example: a tag of 15 becomes 0 after the flip, so no square is drawn and all four
            // corners stay round. A tag of 3 becomes 12, so bits 2 and 3 square off the
            // bottom-left and bottom-right corners. Only the low four bits are checked.
            if ((squareCornerTag >> 0 & 1) != 0) {
                // 绘制左上角
                drawTopLeftCorner(mCanvas, paint, pixels, width, height);
            }
            if ((squareCornerTag >> 1 & 1) != 0) {
                // 绘制右上角
                drawTopRightCorner(mCanvas, paint, pixels, width, height);
            }
            if ((squareCornerTag >> 2 & 1) != 0) {
                // 绘制左下角
                drawBottomLeftCorner(mCanvas, paint, pixels, width, height);
            }
            if ((squareCornerTag >> 3 & 1) != 0) {
                // 绘制右下角
                drawBottomRightCorner(mCanvas, paint, pixels, width,
                        height);
            }

            // SRC_IN keeps the source pixels scaled by the mask's alpha and discards the black
            // mask color; the identical full-size rects copy the image one to one.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            mCanvas.drawBitmap(bitmap, new Rect(0, 0, width, height),
                    new Rect(0, 0, width, height), paint);
        } catch (Exception e) {
            retBitmap = bitmap;
        }
        return retBitmap;

    }

}
