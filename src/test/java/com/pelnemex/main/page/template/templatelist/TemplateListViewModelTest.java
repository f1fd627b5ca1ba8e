/*
 * Exercises TemplateListViewModel paging against the server that StandIn.point returns.
 * refreshTemplates loads the first page of a category, and loadMore asks for a later page of it.
 * Each call is followed by an await on loadState, because the request finishes asynchronously.
 * Templates and the recorded server hits are read only after the state has changed.
 */
package com.pelnemex.main.page.template.templatelist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.pelnemex.api.bean.WidgetTemplate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.StandIn;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TemplateListViewModelTest {

    @Test
    public void pagesTheTemplatesOfItsCategory() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StandIn.point(app);
        TemplateListViewModel viewModel = new TemplateListViewModel(app);

        viewModel.refreshTemplates(1);
        // 7 is the loadState value each refresh in this file settles on. Waiting for it keeps the
        // test from reading templates while the request is still running.
        StandIn.await(() -> Integer.valueOf(7).equals(viewModel.loadState.get()));
        List<String> titles = new ArrayList<>();
        for (WidgetTemplate template : viewModel.templates) {
            titles.add(template.getTitle());
        }
        assertEquals(Arrays.asList("Blue desk", "Grey desk", "Green desk"), titles);
        // The third template, "Green desk", carries vip 1, which shows that the flag survives
        // parsing per item.
        assertEquals(1, viewModel.templates.get(2).getVip());

        // a category without templates answers an empty last page
        viewModel.refreshTemplates(99);
        StandIn.await(() -> Integer.valueOf(7).equals(viewModel.loadState.get()));
        assertTrue(viewModel.templates.isEmpty());
    }

    @Test
    public void loadMoreAsksForTheNextPageOfTheSameCategory() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StandInServer server = StandIn.point(app);
        TemplateListViewModel viewModel = new TemplateListViewModel(app);
        viewModel.refreshTemplates(2);
        StandIn.await(() -> Integer.valueOf(7).equals(viewModel.loadState.get()));

        viewModel.loadMore(2);
        // After loadMore, the state settles on 6 rather than 7, so the await tells the two kinds
        // of load apart.
        StandIn.await(() -> Integer.valueOf(6).equals(viewModel.loadState.get()));
        List<StandInServer.Hit> hits = server.requests("/app/widget/new-templates");
        String query = hits.get(hits.size() - 1).query;
        // Putting '&' on both sides of the query lets contains match a parameter at the start,
        // middle or end. It also keeps "category=22" or "page=21" from matching. The raw query is
        // the failure message, so a miss shows what was actually sent.
        assertTrue(query, ("&" + query + "&").contains("&category=2&") && ("&" + query + "&").contains("&page=2&"));
        // the view model holds only the new page, which the fragment appends
        assertTrue(viewModel.templates.isEmpty());
    }
}
