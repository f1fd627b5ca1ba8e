/*
 * Remembers the pager passed to setViewPager so that setTitles can later rebind the strip to it
 * with titles.
 */
package com.pelnemex.main.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;

/**
 * Sliding tab strip over a pager whose titles are given after the pages are loaded.
 */
public class TitleTabLayout extends SlidingTabLayout {
    private ViewPager viewPager;

    public TitleTabLayout(Context context) {
        super(context);
    }

    public TitleTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setViewPager(ViewPager vp) {
        viewPager = vp;
        super.setViewPager(vp);
    }

    /**
     * Shows the given titles, one a page of the pager set before.
     */
    public void setTitles(ArrayList<String> titles) {
        // Must follow setViewPager; the titles are taken in page order, one per page.
        super.setViewPager(viewPager, titles.toArray(new String[0]));
    }
}
