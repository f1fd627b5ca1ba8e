/*
 * Builds a background drawable that fills a rounded rectangle and can draw a blurred shadow around
 * it. It is configured through a fluent Builder and installed by apply. The Builder's values are
 * copied into the drawable when it is created, so changing the builder afterwards does not affect
 * a view that is already styled.
 */
package com.pelnemex.baselib.util;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

/**
 * 圆角 + 阴影背景
 */
public class ShapeUtil {

    public static void apply(View view, Builder builder) {
        // On many Android versions a shadow layer on shape drawing is rendered only by software
        // drawing, so the view is moved to a software layer before the background is set.
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        ViewCompat.setBackground(view, new ShapeDrawable(builder));
    }

    public static class Builder {
        private int color = Color.WHITE;
        private int radius;
        private int shadowRadius;
        /**
         * There is no setter for this, so every shadow uses this fixed translucent color.
         */
        private int shadowColor = Color.parseColor("#33000000");

        public Builder setColor(int color) {
            this.color = color;
            return this;
        }

        public Builder setRadius(int radius) {
            this.radius = radius;
            return this;
        }

        public Builder setShadowRadius(int shadowRadius) {
            this.shadowRadius = shadowRadius;
            return this;
        }
    }

    private static class ShapeDrawable extends Drawable {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final RectF rect = new RectF();
        private final int radius;
        private final int shadowRadius;

        ShapeDrawable(Builder builder) {
            radius = builder.radius;
            shadowRadius = builder.shadowRadius;
            paint.setColor(builder.color);
            // A radius of 0 leaves the paint without a shadow layer. The shadow has no x or y
            // offset, so it spreads evenly on all sides.
            if (shadowRadius > 0) {
                paint.setShadowLayer(shadowRadius, 0, 0, builder.shadowColor);
            }
        }

        @Override
        public void setBounds(int left, int top, int right, int bottom) {
            // The shape is inset by shadowRadius on every side: bounds of 100x50 with shadowRadius
            // 8 give an 84x34 rect starting at (8,8), which leaves room for the blur.
            super.setBounds(left, top, right, bottom);
            // 阴影留在控件内
            rect.set(left + shadowRadius, top + shadowRadius, right - shadowRadius, bottom - shadowRadius);
        }

        @Override
        public void draw(@NonNull Canvas canvas) {
            // The same radius is used for the x and y corners; 0 draws a plain rectangle.
            canvas.drawRoundRect(rect, radius, radius, paint);
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(@Nullable ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            // Reported as translucent because the rounded corners and the shadow leave pixels
            // uncovered.
            return PixelFormat.TRANSLUCENT;
        }
    }
}
