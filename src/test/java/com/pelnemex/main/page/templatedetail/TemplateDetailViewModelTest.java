/*
 * Saves the first template of category 1 through TemplateDetailViewModel and reads it back from
 * WidgetDatabase for the current user. PreferenceUtil, RouteTables and ARouter are initialised
 * before any view model is built. The template comes from a TemplateListViewModel refresh, so it
 * is a parsed server response and not a hand-built object.
 */
package com.pelnemex.main.page.templatedetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pelnemex.api.bean.WidgetTemplate;
import com.pelnemex.baselib.database.entity.UserWidgetInfo;
import com.pelnemex.baselib.database.manager.WidgetDatabase;
import com.pelnemex.baselib.init.RouteTables;
import com.pelnemex.common.storage.PreferenceUtil;
import com.pelnemex.main.page.template.templatelist.TemplateListViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import standin.StandIn;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TemplateDetailViewModelTest {

    @Test
    public void saveStoresTheTemplateInMyWorks() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StandIn.point(app);
        PreferenceUtil.getInstance().attachContext(app);
        RouteTables.seed(app);
        ARouter.init(app);
        TemplateListViewModel list = new TemplateListViewModel(app);
        list.refreshTemplates(1);
        StandIn.await(() -> Integer.valueOf(7).equals(list.loadState.get()));

        TemplateDetailViewModel viewModel = new TemplateDetailViewModel(app);
        viewModel.setTemplate(list.templates.get(0));
        // The access check is asserted before saving. A failure here therefore points at the VIP
        // rule, not at storage.
        assertTrue(viewModel.checkVipAccess(list.templates.get(0).getTitle()));
        viewModel.saveTemplate();

        // queryWidgets is keyed by the user id that WidgetDatabase derives for this app. The saved
        // row is therefore found under the same id it was stored with.
        List<UserWidgetInfo> saved = WidgetDatabase.getInstance(app).queryWidgets(WidgetDatabase.getUserId(app));
        // newest first: the template just saved
        WidgetTemplate stored = WidgetDatabase.toWidgetTemplate(saved.get(0));
        assertEquals("Blue desk", stored.getTitle());
        // Comparing wallpaper_url shows that toWidgetTemplate brings back more than the title from
        // the stored row.
        assertEquals(list.templates.get(0).getWallpaper_url(), stored.getWallpaper_url());
    }
}
