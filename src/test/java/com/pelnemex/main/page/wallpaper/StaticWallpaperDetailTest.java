/*
 * Opens StaticWallpaperDetailActivity on the first wallpaper of category 21 and checks two
 * actions. Download stores the image locally and records it in LocalWallpaperInfoManager.
 * Set-as-home and set-as-lock hand a bitmap to HostWallpaperManager. The shared detail() helper
 * loads the list through WallpaperListViewModel, keeps it in the list field and passes it to the
 * activity as intent extras. The second test compares pixel (0,0) of the stored file with both
 * installed wallpapers, which proves the served image reached the system, not just some image.
 */
package com.pelnemex.main.page.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.TextView;

import com.pelnemex.api.bean.Wallpaper;
import com.pelnemex.apowerwidgets.HostWallpaperManager;
import com.pelnemex.baselib.init.TestGlobalApplication;
import com.pelnemex.baselib.database.entity.LocalWallpaperInfo;
import com.pelnemex.baselib.database.manager.LocalWallpaperInfoManager;
import com.pelnemex.main.R;
import com.pelnemex.main.page.wallpaper.detail.StaticWallpaperDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.common.StringIds;

import java.io.File;
import java.util.ArrayList;

import standin.StandIn;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StaticWallpaperDetailTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set by detail(). The tests use its first wallpaper's URL to find the stored local file.
     */
    private ArrayList<Wallpaper> list;

    /** The detail page of the stand-in's first wallpaper of category 21. */
    private StaticWallpaperDetailActivity detail() throws Exception {
        StandIn.point(app);
        WallpaperListViewModel viewModel = new WallpaperListViewModel(app);
        viewModel.refreshWallpapers(21);
        StandIn.await(() -> Integer.valueOf(7).equals(viewModel.loadState.get()));
        // Copies the view model's wallpapers into a new ArrayList. The intent extra then holds the
        // test's own list, and later changes to viewModel.wallpapers do not affect it.
        list = new ArrayList<>(viewModel.wallpapers);
        Intent intent = new Intent(app, StaticWallpaperDetailActivity.class)
                .putExtra("wallpaper_list_key", list).putExtra("position_key", 0);
        return Robolectric.buildActivity(StaticWallpaperDetailActivity.class, intent).setup().get();
    }

    @Test
    public void downloadKeepsTheStandInsImageAndSaysSo() throws Exception {
        StaticWallpaperDetailActivity activity = detail();
        TextView toast = activity.findViewById(R.id.tvToast);
        activity.findViewById(R.id.llDownload).performClick();
        // The toast is awaited before the database lookup, so the lookup runs only after the page
        // reports the save.
        StandIn.await(() -> toast.getVisibility() == View.VISIBLE);
        assertEquals(app.getString(StringIds.saveSuccessMessage), toast.getText().toString());
        LocalWallpaperInfo info = LocalWallpaperInfoManager.getInstance(app).findByUrl(list.get(0).getWallpaper_url());
        assertNotNull(info);
        // A length above zero shows that the recorded path points at a file with content, not just
        // a database row.
        assertTrue(new File(info.getLocalPath()).length() > 0);
    }

    /** The helper sizes the bitmap to the screen through GlobalApplication, so the app is the manifest's. */
    @Test
    @Config(application = TestGlobalApplication.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void setAsHomeAndLockHandTheServedImageToTheSystem() throws Exception {
        StaticWallpaperDetailActivity activity = detail();
        TextView toast = activity.findViewById(R.id.tvToast);
        activity.findViewById(R.id.llSetWallpaper).performClick();
        // Each tap is awaited before the next one, so the lock request starts only after the
        // system wallpaper is set.
        StandIn.await(() -> HostWallpaperManager.wallpaper(WallpaperManager.FLAG_SYSTEM) != null);
        activity.findViewById(R.id.llGetLockWallpaper).performClick();
        StandIn.await(() -> HostWallpaperManager.wallpaper(WallpaperManager.FLAG_LOCK) != null);
        StandIn.await(() -> toast.getVisibility() == View.VISIBLE);
        assertEquals(app.getString(StringIds.successMessage), toast.getText().toString());

        String served = LocalWallpaperInfoManager.getInstance(app).findByUrl(list.get(0).getWallpaper_url()).getLocalPath();
        // The test runs in NATIVE graphics mode, so decodeFile and getPixel return the image's
        // real colour, which makes the pixel comparison meaningful.
        int colour = BitmapFactory.decodeFile(served).getPixel(0, 0);
        assertEquals(colour, HostWallpaperManager.wallpaper(WallpaperManager.FLAG_SYSTEM).getPixel(0, 0));
        assertEquals(colour, HostWallpaperManager.wallpaper(WallpaperManager.FLAG_LOCK).getPixel(0, 0));
    }
}
