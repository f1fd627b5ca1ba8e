/*
 * Same shape as TemplatePage but the items are Wallpaper; both fields stay null and 0 until
 * deserialization fills them.
 */
package com.pelnemex.api.bean;

import java.util.List;

/**
 * One page of Wallpaper items; last_page is the number of the last page.
 */
public class WallpaperPage {
    private List<Wallpaper> items;
    private int last_page;

    public List<Wallpaper> getItems() {
        return items;
    }

    public int getLast_page() {
        return last_page;
    }
}
