package com.pelnemex.main;

public final class DrawableResourceIds {
    public static final int firstDrawableResId = 2131230875;
    public static final int secondDrawableResId = 2131230883;
    public static final int thirdDrawableResId = 2131230884;
}
