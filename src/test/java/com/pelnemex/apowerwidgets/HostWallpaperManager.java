/*
 * Records the wallpaper bitmaps the app sets, keyed by the which flag, and hands them back to
 * tests through the static wallpaper(). The map is static and concurrent, so it outlives any
 * single shadow instance and accepts calls from any thread. A later set for the same flag replaces
 * the earlier bitmap.
 */
package com.pelnemex.apowerwidgets;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.Rect;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The host's WallpaperManager, registered for every run and test in robolectric.properties: Robolectric
 * 4.18.1's own shadow names WallpaperDescription, an API 36 class that SDK 35 lacks. Keeps the bitmap set
 * as home (FLAG_SYSTEM) or lock (FLAG_LOCK) wallpaper and prints it.
 */
@Implements(WallpaperManager.class)
public class HostWallpaperManager {
    private static final Map<Integer, Bitmap> WALLPAPERS = new ConcurrentHashMap<>();

    @Implementation
    protected int setBitmap(Bitmap bitmap, Rect visibleCropHint, boolean allowBackup, int which) {
        // A call with both flags is stored under their combined value, so wallpaper(FLAG_SYSTEM)
        // does not see it.
        WALLPAPERS.put(which, bitmap);
        // Any flag other than FLAG_LOCK prints as home. The colour is the top-left pixel in RGB
        // hex, with alpha dropped.
        System.out.println("[host] wallpaper set as " + (which == WallpaperManager.FLAG_LOCK ? "lock" : "home")
                + ": " + bitmap.getWidth() + "x" + bitmap.getHeight() + String.format(" #%06X", bitmap.getPixel(0, 0) & 0xFFFFFF));
        // Every call returns 1 as its id.
        return 1;
    }

    /** The bitmap last set for FLAG_SYSTEM or FLAG_LOCK, or null. */
    public static Bitmap wallpaper(int which) {
        return WALLPAPERS.get(which);
    }
}
