/*
 * Checks the data behind the wallpaper screens. WallpaperViewModel loads the category titles, and
 * WallpaperListViewModel loads the wallpapers of category 21. Both loads are asynchronous, so each
 * test blocks on a state value before reading the lists.
 */
package com.pelnemex.main.page.wallpaper;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.pelnemex.api.bean.Wallpaper;
import com.pelnemex.api.bean.WidgetCategory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.StandIn;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WallpaperViewModelTest {

    @Test
    public void wallpaperCategoriesComeFromTheContentApi() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StandIn.point(app);
        WallpaperViewModel viewModel = new WallpaperViewModel(app);

        viewModel.loadCategories();
        // 1 is the state value this test waits for after loadCategories. Reading the categories
        // before that could find them empty.
        StandIn.await(() -> Integer.valueOf(1).equals(viewModel.getStateLiveData().getValue()));
        List<String> titles = new ArrayList<>();
        for (WidgetCategory category : viewModel.categories) {
            titles.add(category.getTitle());
        }
        // The titles are compared as an ordered list, so the categories must arrive in the
        // server's order.
        assertEquals(Arrays.asList("Still", "Video"), titles);
    }

    @Test
    public void staticListShowsTheCategorysWallpapersAndEndsOnTheLastPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StandIn.point(app);
        WallpaperListViewModel viewModel = new WallpaperListViewModel(app);

        viewModel.refreshWallpapers(21);
        StandIn.await(() -> Integer.valueOf(7).equals(viewModel.loadState.get()));
        List<String> titles = new ArrayList<>();
        for (Wallpaper wallpaper : viewModel.wallpapers) {
            titles.add(wallpaper.getTitle());
        }
        assertEquals(Arrays.asList("Sea", "Sand"), titles);
        // The second wallpaper, "Sand", carries vip 1, which checks that the flag is parsed per
        // item and not for the whole list.
        assertEquals(1, viewModel.wallpapers.get(1).getVip());
    }
}
