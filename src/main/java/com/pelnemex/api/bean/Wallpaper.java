/*
 * Holds one wallpaper's id, title, thumbnail and full URLs and its vip value, with getters only;
 * serialVersionUID is fixed at 1 so stored copies keep reading after fields are added.
 */
package com.pelnemex.api.bean;

import java.io.Serializable;

/**
 * A static (image) or dynamic (video) wallpaper; passed to the detail pages.
 */
public class Wallpaper implements Serializable {
    private static final long serialVersionUID = 1L;
    private long id;
    private String title;
    private String thumbnail_url;
    private String wallpaper_url;
    private int vip;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getThumbnail_url() {
        return thumbnail_url;
    }

    public String getWallpaper_url() {
        return wallpaper_url;
    }

    public int getVip() {
        return vip;
    }
}
