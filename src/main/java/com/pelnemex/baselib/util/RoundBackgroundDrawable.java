/*
 * Background drawable that paints a soft shadow and then a fill shape, either a rounded rectangle
 * or a circle. The shape sits inside an area inset from the view edges so the shadow is not
 * clipped. The Builder holds the settings and build creates the drawable. apply is the usual
 * entry: it builds one and installs it as a view's background. The drawn area is computed in
 * setBounds, so draw depends on bounds having been set first.
 */
package com.pelnemex.baselib.util;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

/**
 * @name RoundBackgroundDrawable
 */

public class RoundBackgroundDrawable extends Drawable {
    /**
     * Has a transparent color and carries the shadow layer; setAlpha and setColorFilter act only
     * on this paint, not on the fill.
     */
    private Paint shadowPaint;
    private Paint fillPaint;
    private int radius;
    private int shadowRadius;
    private int shadowDx;
    private int shadowDy;
    /**
     * A single entry gives a solid fill; two or more give a left-to-right gradient.
     */
    private int[] colors;
    /**
     * The inset drawing rectangle, null until setBounds runs.
     */
    private RectF bounds;
    /**
     * 1 selects a rounded rectangle; any other value draws a circle.
     */
    private int shape;

    public static void apply(View view,
                             int radius,
                             int shadowColor,
                             int shadowRadius,
                             int shadowDx,
                             int shadowDy) {
        RoundBackgroundDrawable.Builder builder = new RoundBackgroundDrawable.Builder();
        builder.setRadius(radius);
        builder.setShadowColor(shadowColor);
        builder.setShadowRadius(shadowRadius);
        builder.setShadowDx(shadowDx);
        builder.setShadowDy(shadowDy);
        Drawable drawable = builder.build();
        // Software layer, because hardware rendering on older Android versions does not draw
        // shadow layers on shapes.
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        ViewCompat.setBackground(view, drawable);
    }

    private RoundBackgroundDrawable(int shape,
                                    int[] colors,
                                    int radius,
                                    int shadowColor,
                                    int shadowRadius,
                                    int shadowDx,
                                    int shadowDy) {
        this.shape = shape;
        this.colors = colors;
        this.radius = radius;
        this.shadowRadius = shadowRadius;
        this.shadowDx = shadowDx;
        this.shadowDy = shadowDy;

        shadowPaint = new Paint();
        shadowPaint.setColor(Color.TRANSPARENT);
        shadowPaint.setAntiAlias(true);
        shadowPaint.setShadowLayer(shadowRadius, shadowDx,
                shadowDy, shadowColor);
        shadowPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_ATOP));

        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);

    }


    @Override
    public void draw(@NonNull Canvas canvas) {
        // Reconfigures fillPaint on every draw and builds a new gradient each time for multi-color
        // fills; a null array leaves fillPaint at its default black.
        if (colors != null) {
            if (colors.length == 1) {
                fillPaint.setColor(colors[0]);
            } else {
                fillPaint.setShader(new LinearGradient(bounds.left, bounds.height() / 2,
                        bounds.right, bounds.height() / 2, colors, null, Shader.TileMode.CLAMP));
            }
        }
        // shape 为 1 时画圆角矩形，否则画圆
        if (shape == 1) {
            // The shadow pass runs first, so the fill is painted over it.
            canvas.drawRoundRect(bounds, radius, radius, shadowPaint);
            canvas.drawRoundRect(bounds, radius, radius, fillPaint);
        } else {
            // The circle is centered in the inset rectangle, and its radius is half the shorter
            // side.
            canvas.drawCircle(bounds.centerX(), bounds.centerY(), Math.min(bounds.width(), bounds.height()) / 2, shadowPaint);
            canvas.drawCircle(bounds.centerX(), bounds.centerY(), Math.min(bounds.width(), bounds.height()) / 2, fillPaint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        shadowPaint.setAlpha(alpha);
    }

    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        // Insets by shadowRadius on every side and shifts against the shadow offset. Example:
        // bounds 0,0,200,100 with shadowRadius 18, dx 0 and dy 4 give 18,14,182,78.
        super.setBounds(left, top, right, bottom);
        bounds = new RectF(
                left + shadowRadius - shadowDx,
                top + shadowRadius - shadowDy,
                right - shadowRadius - shadowDx,
                bottom - shadowRadius - shadowDy
        );
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        shadowPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    public static class Builder {
        /**
         * Defaults are a rounded rectangle of radius 12, a shadow at 20 percent black blurred by
         * 18 with no offset, and a single transparent fill, so only the shadow shows. No setter
         * exists for shape or colors, so every built drawable keeps those defaults.
         */
        private int shape = 1;
        private int radius = 12;
        private int shadowColor = Color.parseColor("#33000000");
        private int shadowRadius = 18;
        private int shadowDx = 0;
        private int shadowDy = 0;
        private int[] colors = new int[1];

        public Builder() {
            colors[0] = 0x00000000;
        }

        public RoundBackgroundDrawable build() {
            return new RoundBackgroundDrawable(shape,
                    colors,
                    radius,
                    shadowColor,
                    shadowRadius,
                    shadowDx,
                    shadowDy);
        }

        public Builder setShadowDx(int shadowDx) {
            this.shadowDx = shadowDx;
            return this;
        }

        public Builder setShadowDy(int shadowDy) {
            this.shadowDy = shadowDy;
            return this;
        }

        public Builder setShadowColor(int shadowColor) {
            this.shadowColor = shadowColor;
            return this;
        }

        public Builder setShadowRadius(int shadowRadius) {
            this.shadowRadius = shadowRadius;
            return this;
        }

        public Builder setRadius(int radius) {
            this.radius = radius;
            return this;
        }
    }
}
