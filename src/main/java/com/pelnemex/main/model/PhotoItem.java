/*
 * Plain holder for one product entry: an image URL, a title, a width and height, and an int type.
 * ProductAdapter reads width and height to size the image view. It does not read the type.
 */
package com.pelnemex.main.model;

public class PhotoItem {
    private String imageUrl;
    private String title;
    private int width, height;
    private int type;

    public PhotoItem(String imageUrl, String title, int width, int height, int type) {
        this.imageUrl = imageUrl;
        this.title = title;
        this.width = width;
        this.height = height;
        this.type = type;
    }

    public int getHeight() {
        return height;
    }

    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getWidth() {
        return width;
    }

    public int getType() {
        return type;
    }
}
