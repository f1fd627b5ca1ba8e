package com.pelnemex.main.page.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.pelnemex.api.bean.Wallpaper;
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

import app.common.StringIds;

import java.io.File;
import java.util.ArrayList;

import standin.StandIn;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StaticWallpaperDetailTest {

    @Test
    public void downloadKeepsTheStandInsImageAndSaysSo() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StandIn.point(app);
        WallpaperListViewModel viewModel = new WallpaperListViewModel(app);
        viewModel.refreshWallpapers(21);
        StandIn.await(() -> Integer.valueOf(7).equals(viewModel.loadState.get()));
        ArrayList<Wallpaper> list = new ArrayList<>(viewModel.wallpapers);

        Intent intent = new Intent(app, StaticWallpaperDetailActivity.class)
                .putExtra("wallpaper_list_key", list).putExtra("position_key", 0);
        StaticWallpaperDetailActivity activity = Robolectric.buildActivity(StaticWallpaperDetailActivity.class, intent).setup().get();
        TextView toast = activity.findViewById(R.id.tvToast);
        activity.findViewById(R.id.llDownload).performClick();
        StandIn.await(() -> toast.getVisibility() == View.VISIBLE);
        assertEquals(app.getString(StringIds.saveSuccessMessage), toast.getText().toString());
        LocalWallpaperInfo info = LocalWallpaperInfoManager.getInstance(app).findByUrl(list.get(0).getWallpaper_url());
        assertNotNull(info);
        assertTrue(new File(info.getLocalPath()).length() > 0);
    }
}
