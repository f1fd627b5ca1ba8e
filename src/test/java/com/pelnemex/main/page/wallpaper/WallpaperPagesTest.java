/*
 * Drives the wallpaper detail and preview pages. The video test fetches category 22 through the
 * wallpapers helper and opens DynamicWallpaperDetailActivity. It finds the VideoWallpaperFragment
 * and checks that tapping the page hides the container of the set-wallpaper button. The preview
 * test opens the desktop and lock preview activities in turn with a wallpaper URL and checks that
 * tapping their back control finishes each one.
 */
package com.pelnemex.main.page.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import com.pelnemex.api.bean.Wallpaper;
import com.pelnemex.main.databinding.MainLayoutDesktopPreviewBinding;
import com.pelnemex.main.databinding.MainLayoutLockPreviewBinding;
import com.pelnemex.main.page.wallpaper.detail.DesktopPreviewActivity;
import com.pelnemex.main.page.wallpaper.detail.DynamicWallpaperDetailActivity;
import com.pelnemex.main.page.wallpaper.detail.LockPreviewActivity;
import com.pelnemex.main.page.wallpaper.detail.VideoWallpaperFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;

import standin.StandIn;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WallpaperPagesTest {

    /**
     * Points the app at the server again on every call and blocks until loadState reaches 7. It
     * then copies the list into an ArrayList so it can be passed as an intent extra.
     */
    private ArrayList<Wallpaper> wallpapers(long category) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StandIn.point(app);
        WallpaperListViewModel viewModel = new WallpaperListViewModel(app);
        viewModel.refreshWallpapers(category);
        StandIn.await(() -> Integer.valueOf(7).equals(viewModel.loadState.get()));
        return new ArrayList<>(viewModel.wallpapers);
    }

    @Test
    public void videoWallpaperDetailPlaysTheStandInsVideoAndTapTogglesTheButtons() throws Exception {
        ArrayList<Wallpaper> list = wallpapers(22);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DynamicWallpaperDetailActivity.class)
                .putExtra("wallpaper_list_key", list)
                .putExtra("position_key", 0);
        DynamicWallpaperDetailActivity activity = Robolectric.buildActivity(DynamicWallpaperDetailActivity.class, intent).setup().get();
        // Runs main-thread work left queued after setup, such as fragment transactions, before the
        // fragment manager is inspected.
        ShadowLooper.idleMainLooper();

        Fragment page = null;
        // Any VideoWallpaperFragment found is kept, and the last one wins. The test only needs one
        // of them to be resumed.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof VideoWallpaperFragment) page = f;
        }
        assertTrue(page != null && page.isResumed());
        View settings = activity.findViewById(com.pelnemex.main.R.id.llSetWallpaper);
        // The assertion checks the parent of llSetWallpaper, not the button itself, because the
        // tap toggles the whole container.
        assertEquals(View.VISIBLE, ((View) settings.getParent()).getVisibility());
        page.getView().performClick();
        // Idles again, so that a visibility change posted by the click is applied before the
        // assertion.
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, ((View) settings.getParent()).getVisibility());
    }

    @Test
    public void previewsOpenAndCloseWithBack() throws Exception {
        // Both preview activities take the same "wallpaper_url_key" extra and contain an
        // iv_wallpaper view, so one loop covers both.
        for (Class<? extends android.app.Activity> type : new Class[]{DesktopPreviewActivity.class, LockPreviewActivity.class}) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), type).putExtra("wallpaper_url_key", "http://127.0.0.1/x.png");
            android.app.Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            ShadowLooper.idleMainLooper();
            // findBinding finds the binding for the layout that holds iv_wallpaper. Its type shows
            // which of the two preview layouts was inflated.
            ViewDataBinding binding = DataBindingUtil.findBinding(activity.findViewById(com.pelnemex.main.R.id.iv_wallpaper));
            // Any binding that is not the desktop one is cast to the lock binding. A third layout
            // would therefore fail here with a ClassCastException.
            View back = binding instanceof MainLayoutDesktopPreviewBinding
                    ? ((MainLayoutDesktopPreviewBinding) binding).llBack : ((MainLayoutLockPreviewBinding) binding).llBack;
            back.performClick();
            assertTrue(activity.isFinishing());
        }
    }
}
