/*
 * Checks that a click on a placed widget's background starts AddWidgetListActivity with the
 * widget's size, and leaves the cell's id as WidgetUpdater's pending id. The widget is placed
 * directly through setPendingWidgetId and addWidget rather than through the list. The queue of
 * started activities is cleared before the click, so only the tap's start is read.
 */
package com.pelnemex.baselib.appwidget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.pelnemex.api.bean.WidgetNew;
import com.pelnemex.apowerwidgets.R;
import com.pelnemex.baselib.appwidget.store.WidgetStore;
import com.pelnemex.baselib.appwidget.store.WidgetUpdater;
import com.pelnemex.works.appwidget.small.SmallWidget;
import com.pelnemex.works.page.widgetlist.AddWidgetListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** A tap on a placed widget goes through ClickWidgetReceiver to the add list. */
@RunWith(RobolectricTestRunner.class)
public class WidgetTapTest {

    @Test
    public void tappingAPlacedWidgetOpensTheAddListOfItsSize() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        WidgetNew widget = new WidgetNew();
        widget.setType(1);
        widget.setWidgetSize(2);
        widget.setLocalRes(Uri.fromFile(WidgetPlacingTest.picture(app, "cat.png")).toString());
        int id = shadowOf(BatteryWidgetUpdateTest.manager(app)).createWidget(SmallWidget.class, R.layout.widget_default_size2);
        WidgetUpdater.setPendingWidgetId(id);
        WidgetUpdater.addWidget(app, widget);
        WidgetPlacingTest.waitFor(() -> WidgetStore.hasWidgetBean(id));
        // Creating a cell can start activities too, as TempActivity in WidgetPlacingTest shows, so
        // the queue is emptied first.
        shadowOf(app).clearNextStartedActivities();

        shadowOf(BatteryWidgetUpdateTest.manager(app)).getViewFor(id).findViewById(R.id.background).performClick();
        WidgetPlacingTest.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null); // ARouter's interceptors run off the main thread

        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(AddWidgetListActivity.class.getName(), next.getComponent().getClassName());
        // The default of -1 makes a missing extra fail instead of matching.
        assertEquals(2, next.getIntExtra("widget_size_key", -1));
        // the list will put the chosen widget in this cell
        assertEquals(id, (int) ReflectionHelpers.getStaticField(WidgetUpdater.class, "pendingWidgetId"));
    }
}
