/*
 * Checks that TemplateViewModel fetches its category titles from the server that StandIn.point
 * returns, and that a second load replaces the list instead of extending it. Before the second
 * load, the test sets the state LiveData back to 0. The second await can then only succeed when
 * that load has moved the state to 1 again, not on the value left by the first load.
 */
package com.pelnemex.main.page.template;

import static org.junit.Assert.assertEquals;

import android.app.Application;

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
public class TemplateViewModelTest {

    @Test
    public void categoriesComeFromTheContentApiAndReplaceTheOldOnes() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StandIn.point(app);
        TemplateViewModel viewModel = new TemplateViewModel(app);

        viewModel.loadCategories();
        // StandIn.await polls this condition, because loadCategories finishes later. The lambda
        // compares against Integer.valueOf(1) because the LiveData value may still be null.
        StandIn.await(() -> Integer.valueOf(1).equals(viewModel.getStateLiveData().getValue()));
        List<String> titles = new ArrayList<>();
        for (WidgetCategory category : viewModel.categories) {
            titles.add(category.getTitle());
        }
        assertEquals(Arrays.asList("Simple", "Colourful"), titles);

        // a reload (pull to refresh) replaces the list instead of appending to it
        viewModel.getStateLiveData().setValue(0);
        viewModel.loadCategories();
        StandIn.await(() -> Integer.valueOf(1).equals(viewModel.getStateLiveData().getValue()));
        // Two entries, not four, show that the reload cleared the first result before adding the
        // new one.
        assertEquals(2, viewModel.categories.size());
        assertEquals(Boolean.FALSE, viewModel.getErrorLiveData().getValue());
    }
}
