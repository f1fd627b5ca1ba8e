/*
 * Checks that LocalWallpaperInfoManager keeps one path per URL. A second save of the same URL
 * replaces the stored path, findByUrl returns an entry with the URL and the newest path, and a URL
 * never saved gives null.
 */
package com.pelnemex.baselib.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.pelnemex.baselib.database.entity.LocalWallpaperInfo;
import com.pelnemex.baselib.database.manager.LocalWallpaperInfoManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LocalWallpaperInfoManagerTest {

    @Test
    public void secondSaveOfAUrlReplacesItsPath() {
        LocalWallpaperInfoManager manager = LocalWallpaperInfoManager.getInstance(RuntimeEnvironment.getApplication());
        manager.save("http://127.0.0.1/a.zip", "/files/ZipFile/a");
        manager.save("http://127.0.0.1/a.zip", "/files/ZipFile/a2");

        LocalWallpaperInfo info = manager.findByUrl("http://127.0.0.1/a.zip");
        assertEquals("/files/ZipFile/a2", info.getLocalPath());
        assertEquals("http://127.0.0.1/a.zip", info.getWallpaperUrl());
        // An unknown URL returns null rather than an empty entry.
        assertNull(manager.findByUrl("http://127.0.0.1/b.zip"));
    }
}
