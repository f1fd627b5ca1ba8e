/*
 * Checks that a "days since" counter placed through WidgetUpdater and redrawn by
 * UpdateWidgetService goes up by one when the Robolectric clock jumps a day. The test lines the
 * host clock up with real time, places the widget in a new cell, starts the service once and reads
 * the counter text from the cell's shadow view. It then advances the clock a day and polls until
 * the text changes. Placement and redraw run off the test thread, so each step polls with
 * WidgetPlacingTest.waitFor before asserting.
 */
package com.pelnemex.baselib.appwidget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.Uri;
import android.os.SystemClock;
import android.widget.TextView;

import com.pelnemex.api.bean.WidgetNew;
import com.pelnemex.apowerwidgets.R;
import com.pelnemex.baselib.appwidget.service.UpdateWidgetService;
import com.pelnemex.baselib.appwidget.store.WidgetStore;
import com.pelnemex.baselib.appwidget.store.WidgetUpdater;
import com.pelnemex.works.appwidget.small.SmallWidget;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.time.Instant;

/**
 * UpdateWidgetService's loop redraws the day counters when the date changes. The service and the counter
 * text read System.currentTimeMillis: instrumented, they read the host's clock, which the test moves.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.pelnemex.baselib.appwidget.service", "app.wallpaper"})
public class DayCounterLoopTest {

    // The first advance is the gap between real epoch millis and the clock's current uptime
    // reading. With an uptime of 100 and a real time of 1,700,000,000,000, the clock moves by
    // 1,699,999,999,900, so it then reads the real date and a target five days back counts 5.
    @Test
    public void aDayLaterTheDaysSinceCounterCountsOneMore() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the host clock at wall-clock time, then a "days since" widget from five days ago
        ShadowSystemClock.advanceBy(Duration.ofMillis(Instant.now().toEpochMilli() - SystemClock.uptimeMillis()));
        WidgetNew widget = new WidgetNew();
        widget.setType(3);
        widget.setWidgetSize(2);
        widget.setTitle("Moved in");
        widget.setLocalRes(Uri.fromFile(WidgetPlacingTest.picture(app, "home.png")).toString());
        // The target is stored in epoch seconds, not millis.
        widget.setTarget_date(Instant.now().minus(Duration.ofDays(5)).getEpochSecond());
        int id = shadowOf(BatteryWidgetUpdateTest.manager(app)).createWidget(SmallWidget.class, R.layout.widget_default_size2);
        // The cell id is made pending before addWidget, so the widget goes into this cell.
        WidgetUpdater.setPendingWidgetId(id);
        WidgetUpdater.addWidget(app, widget);
        WidgetPlacingTest.waitFor(() -> WidgetStore.hasWidgetBean(id));
        Robolectric.buildService(UpdateWidgetService.class).create().startCommand(0, 1);
        assertEquals("已过 5 天", days(app, id));

        // Only the service's loop can pick this jump up, since nothing here asks for a redraw. If
        // the text never changes, waitFor gives up after about 10 s and the assertion below
        // reports the old count.
        ShadowSystemClock.advanceBy(Duration.ofDays(1));
        WidgetPlacingTest.waitFor(() -> !"已过 5 天".equals(days(app, id)));
        assertEquals("已过 6 天", days(app, id));
    }

    // Reads the daysText view of the cell's current shadow view, so each call sees the latest
    // redraw.
    private static String days(Application app, int id) {
        return ((TextView) shadowOf(BatteryWidgetUpdateTest.manager(app)).getViewFor(id).findViewById(R.id.daysText)).getText().toString();
    }
}
