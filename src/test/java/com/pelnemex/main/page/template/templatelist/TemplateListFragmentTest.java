/*
 * Hosts TemplateListFragment in a bare AppCompatActivity with a "tagId" argument of 99, a category
 * for which the server returns no templates. It then waits for the fragment's llEmpty view to
 * become visible.
 */
package com.pelnemex.main.page.template.templatelist;

import android.app.Application;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.pelnemex.apowerwidgets.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandIn;

@RunWith(RobolectricTestRunner.class)
public class TemplateListFragmentTest {

    @Test
    public void aCategoryWithoutTemplatesShowsTheEmptyState() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StandIn.point(app);
        TemplateListFragment page = new TemplateListFragment();
        Bundle args = new Bundle();
        args.putLong("tagId", 99);
        page.setArguments(args);
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so its view is already in the activity
        // when findViewById looks for llEmpty on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();

        View empty = host.findViewById(R.id.llEmpty);
        StandIn.await(() -> empty.getVisibility() == View.VISIBLE);
    }
}
