/*
 * Copies a bean's color, corner radius and shadow radius into a ShapeUtil builder and installs the
 * resulting background on the view; the shadow color stays the builder's default.
 */
package com.pelnemex.baselib.util;

import android.view.View;

/**
 * 按 DrawableShapeBean 给控件设置圆角阴影背景
 */
public class ShapeDrawableUtil {

    public static void setShapeDrawable(View view, DrawableShapeBean bean) {
        ShapeUtil.Builder builder = new ShapeUtil.Builder();
        // The bean's fields start at 0, so a bean whose color was never set paints with color 0,
        // which is fully transparent, instead of the builder's white.
        builder.setColor(bean.color);
        builder.setRadius(bean.cornerRadius);
        builder.setShadowRadius(bean.shadowRadius);
        ShapeUtil.apply(view, builder);
    }

    public static class DrawableShapeBean {
        private int color;
        private int cornerRadius;
        private int shadowRadius;

        public void setColor(int color) {
            this.color = color;
        }

        public void setCornerRadius(int cornerRadius) {
            this.cornerRadius = cornerRadius;
        }

        public void setShadowRadius(int shadowRadius) {
            this.shadowRadius = shadowRadius;
        }
    }
}
