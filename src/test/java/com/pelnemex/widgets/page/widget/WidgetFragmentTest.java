/*
 * Hosts WidgetFragment in an empty AppCompatActivity. It checks the label strip, the widgets
 * listed on the first page, and that tapping a label moves the ViewPager. Each list is laid out by
 * texts before its view holders are read, and each wait lasts until the server's answers have
 * filled the adapter.
 */
package com.pelnemex.widgets.page.widget;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnemex.widget.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.pelnemex.widgets.page.Frames;

import standin.StandIn;

@RunWith(RobolectricTestRunner.class)
public class WidgetFragmentTest {

    /**
     * Lays the list out at 1080 by 1920 so holders exist, then collects the text of the TextView
     * with the given id at every adapter position. For a SwipeRecyclerView the origin adapter is
     * counted, because its getAdapter returns a wrapper around it.
     */
    private static List<String> texts(RecyclerView list, int id) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        List<String> out = new ArrayList<>();
        RecyclerView.Adapter<?> adapter = list instanceof com.yanzhenjie.recyclerview.SwipeRecyclerView
                ? ((com.yanzhenjie.recyclerview.SwipeRecyclerView) list).getOriginAdapter() : list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            out.add(((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(id)).getText().toString());
        }
        return out;
    }

    @Test
    public void tabListsTheCategoriesAndEachPageLoadsItsWidgets() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StandIn.point(app);
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        WidgetFragment fragment = new WidgetFragment();
        // commitNow attaches the fragment at once, so getView is not null on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        RecyclerView labels = fragment.getView().findViewById(R.id.recycler_view);
        Frames.await(() -> labels.getAdapter().getItemCount() == 4);
        assertEquals(Arrays.asList("Photo", "Days", "Battery", "Clock"), texts(labels, R.id.tv_title));

        // the first page (category 11) refreshes itself and shows the category's two widgets
        Frames.run(300);
        // The first child fragment is taken to be page 0.
        WidgetListFragment first = (WidgetListFragment) fragment.getChildFragmentManager().getFragments().get(0);
        com.yanzhenjie.recyclerview.SwipeRecyclerView grid = first.getView().findViewById(R.id.recycler_view);
        Frames.await(() -> grid.getOriginAdapter().getItemCount() == 2);
        assertEquals(Arrays.asList("Photo frame", "Photo card"), texts(grid, R.id.tv_name));

        // tapping the "Clock" label turns the pager to the clock page, which lists the dial widgets
        labels.findViewHolderForAdapterPosition(3).itemView.performClick();
        Frames.run(300);
        androidx.viewpager.widget.ViewPager pager = fragment.getView().findViewById(R.id.view_pager);
        assertEquals(3, pager.getCurrentItem());
    }
}
