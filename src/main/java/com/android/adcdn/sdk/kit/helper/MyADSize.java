/*
 * Width and height pair for ad sizes, fixed at construction. FULL_WIDTH (-1) and AUTO_HEIGHT (-2)
 * are sentinel values rather than pixel counts.
 */
package com.android.adcdn.sdk.kit.helper;

public class MyADSize {
    public static final int FULL_WIDTH = -1;//全屏宽
    public static final int AUTO_HEIGHT = -2;//自适应高度

    private int width;
    private int height;

    public MyADSize(int width, int height) {
        this.height = height;
        this.width = width;
    }
    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }
    
}
