/*
 * Checks MainActivity's bottom tabs: there are four, each with its label and an icon. Clicking
 * each tab switches the ViewPager to that index and shows a text from that page. StandIn.point
 * runs before the activity starts, so pages that load content get the server's data.
 */
package com.pelnemex.main.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.CommonTabLayout;
import com.pelnemex.apowerwidgets.R;
import com.pelnemex.widgets.page.Frames;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import standin.StandIn;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {

    @Test
    public void fourTabsWithLabelsAndIconsEachShowItsPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StandIn.point(app);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        CommonTabLayout tabs = main.findViewById(R.id.bottomTab);
        ViewPager pages = main.findViewById(R.id.vpMain);
        View screen = main.getWindow().getDecorView();
        // labels[i] and shown[i] both belong to tab i, in the order the tab layout holds them.
        String[] labels = {"首页", "小组件", "作品", "我的"};
        // a text each page shows: the stand-in's first template category, its first widget category, Works, Mine logged out
        String[] shown = {"Simple", "Photo", "My works", "Log in / Sign up"};

        assertEquals(4, tabs.getTabCount());
        for (int i = 0; i < 4; i++) {
            assertEquals(labels[i], tabs.getTitleView(i).getText().toString());
            assertNotNull(tabs.getIconView(i).getDrawable());
            // The title view may not be clickable itself, so the loop climbs its parents to the
            // first clickable view and clicks that.
            View tab = tabs.getTitleView(i);
            while (!tab.isClickable()) tab = (View) tab.getParent();
            tab.performClick();
            String text = shown[i];
            // Frames.await polls until a TextView with the page's text is found anywhere under the
            // window's decor view. The text is copied to a local first, so the lambda captures a
            // value that does not change.
            Frames.await(() -> Frames.find(screen, TextView.class, text) != null);
            assertEquals(i, pages.getCurrentItem());
        }
    }
}
