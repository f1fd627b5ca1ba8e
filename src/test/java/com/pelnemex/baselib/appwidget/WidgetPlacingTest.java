/*
 * Checks the full placement path for a small widget, and holds the picture and waitFor helpers
 * that the other widget tests in this package call. The test saves a "days until" widget to
 * WidgetDatabase, creates a cell through the shadow AppWidgetManager and checks that the provider
 * starts TempActivity. It then opens AddWidgetListActivity for size 2, clicks its first item and
 * polls until WidgetStore has a bean for the cell. It ends by reading the title and the count from
 * the cell's shadow view.
 */
package com.pelnemex.baselib.appwidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.PowerManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnemex.api.bean.WidgetNew;
import com.pelnemex.apowerwidgets.R;
import com.pelnemex.baselib.appwidget.store.WidgetStore;
import com.pelnemex.baselib.database.manager.WidgetDatabase;
import com.pelnemex.works.appwidget.small.SmallWidget;
import com.pelnemex.works.page.widgetlist.AddWidgetListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class WidgetPlacingTest {

    /**
     * Writes a 48 by 48 PNG filled with one opaque color into the app's files directory under the
     * given name, and returns the file. An existing file with that name is overwritten.
     */
    static File picture(Application app, String name) throws Exception {
        File file = new File(app.getFilesDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF4477AA);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * Calls done up to 200 times, sleeping 50 ms and idling the main looper between calls, so it
     * gives up after about 10 s. It never fails by itself: the caller's next assertion reports a
     * timeout. Idling the main looper lets posted main-thread work, such as broadcasts and view
     * updates, run while the test thread waits.
     */
    static void waitFor(java.util.concurrent.Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 200 && !done.call(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void placingASavedDaysUntilWidgetShowsItsTitleAndCount() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        WidgetNew widget = new WidgetNew();
        widget.setType(2);
        widget.setWidgetSize(2);
        widget.setTitle("Trip");
        widget.setLocalRes(Uri.fromFile(picture(app, "trip.png")).toString());
        // Only the day and the hour change: hour 12 moves the target to midday three calendar days
        // ahead, and the minutes and seconds stay those of now.
        java.util.Calendar target = java.util.Calendar.getInstance();
        target.add(java.util.Calendar.DAY_OF_MONTH, 3);
        target.set(java.util.Calendar.HOUR_OF_DAY, 12);
        // Divided by 1000 because the target date is stored in seconds.
        widget.setTarget_date(target.getTimeInMillis() / 1000);
        WidgetDatabase.getInstance(app).saveWidget(WidgetDatabase.getUserId(app), widget);
        // The power manager then reports the app as ignoring battery optimizations.
        shadowOf(app.getSystemService(PowerManager.class)).setIgnoringBatteryOptimizations(app.getPackageName(), true);

        // the launcher adds a small widget: the provider's onUpdate marks it pending
        AppWidgetManager manager = BatteryWidgetUpdateTest.manager(app);
        int appWidgetId = shadowOf(manager).createWidget(SmallWidget.class, R.layout.widget_default_size2);
        // the app has no task running: the provider opens TempActivity in a new one
        assertEquals(TempActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // TempActivity forwards to the add list of that size; the user taps the saved widget
        AddWidgetListActivity list = Robolectric.buildActivity(AddWidgetListActivity.class,
                new Intent().putExtra("widget_size_key", 2)).setup().get();
        RecyclerView recyclerView = list.findViewById(R.id.recyclerView);
        // A RecyclerView creates view holders only once it is measured and laid out. Without these
        // two calls, the lookup of position 0 returns null.
        recyclerView.measure(0, 0);
        recyclerView.layout(0, 0, 1080, 1920);
        recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The click stores the widget off the test thread, so the test polls until the cell has a
        // bean.
        waitFor(() -> WidgetStore.hasWidgetBean(appWidgetId));

        assertTrue(WidgetStore.hasWidgetBean(appWidgetId));
        View placed = shadowOf(manager).getViewFor(appWidgetId);
        assertEquals("Trip", ((TextView) placed.findViewById(R.id.titleText)).getText().toString());
        assertEquals("还有 3 天", ((TextView) placed.findViewById(R.id.daysText)).getText().toString());
    }
}
