/*
 * Fetches one page of widget templates through HttpServiceProvider's service and the two
 * ResponseTransformers, then checks the paging field and the one item the page holds.
 */
package com.pelnemex.api.http;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.pelnemex.api.bean.TemplatePage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicReference;

import standin.StandIn;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HttpServiceProviderTest {

    @Test
    public void templatesArePagedByCategory() throws Exception {
        StandIn.point(RuntimeEnvironment.getApplication());
        // onSuccess may run on a thread other than the test's, and the AtomicReference carries the
        // page over to the polling thread.
        AtomicReference<TemplatePage> page = new AtomicReference<>();
        // applySchedulers sets the threads and extractPageData unwraps the response to the
        // TemplatePage that onSuccess receives; only success is handled.
        HttpServiceProvider.getService()
                .getWidgetTemplates(1, 2, 2, "android")
                .compose(ResponseTransformers.applySchedulers())
                .compose(ResponseTransformers.extractPageData())
                .subscribe(new ApiSubscriber<TemplatePage>() {
                    @Override
                    public void onSuccess(TemplatePage templatePage) {
                        page.set(templatePage);
                    }
                });
        StandIn.await(() -> page.get() != null);

        // category 1 holds three templates: page 2 of 2 has the third
        assertEquals(2, page.get().getLast_page());
        // With three templates and two per page, last_page is 3/2 rounded up, which is 2, and page
        // 2 holds 3 - 2 = 1 item.
        assertEquals(1, page.get().getItems().size());
        // The title and a vip value of 1 identify that third template.
        assertEquals("Green desk", page.get().getItems().get(0).getTitle());
        assertEquals(1, page.get().getItems().get(0).getVip());
    }
}
