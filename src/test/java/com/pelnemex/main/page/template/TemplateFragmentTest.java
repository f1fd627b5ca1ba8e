/*
 * Checks that TemplateFragment shows its net-error layout and hides its template pager when the
 * content server can't be reached. The app is pointed by StandIn first, then only the content URL
 * prefix is moved to a port with no listener. The fragment is added to a plain AppCompatActivity.
 */
package com.pelnemex.main.page.template;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.pelnemex.apowerwidgets.R;
import com.pelnemex.common.business.cache.CommonTestConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandIn;

@RunWith(RobolectricTestRunner.class)
public class TemplateFragmentTest {

    @Test
    public void anUnreachableServerShowsTheNetErrorPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StandIn.point(app);
        CommonTestConfig.urlPrefix().setContentUrl("http://127.0.0.1:9/"); // nothing listens there
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so its views exist for the lookups that
        // follow.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new TemplateFragment()).commitNow();

        View error = host.findViewById(R.id.llNetError);
        // The connection failure comes later, so the test polls until the error layout is visible
        // before checking that the pager is GONE.
        StandIn.await(() -> error.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, host.findViewById(R.id.viewPagerTemplate).getVisibility());
    }
}
