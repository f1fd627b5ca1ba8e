/*
 * Checks that the content intent of the notification built by WidgetNotification starts
 * MainActivity. The test fires the notification's PendingIntent directly, polls until the shadow
 * application records a started activity, then compares that activity's class name.
 */
package com.pelnemex.baselib.appwidget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;

import com.pelnemex.baselib.appwidget.store.WidgetNotification;
import com.pelnemex.main.page.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A tap on the widget service's notification goes through ClickWidgetReceiver to the main page. */
@RunWith(RobolectricTestRunner.class)
public class NotificationTapTest {

    @Test
    public void tappingTheNotificationOpensTheMainPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // what UpdateWidgetService shows while it starts (it takes it down again when the first redraw is done)
        Notification notification = WidgetNotification.getInstance().buildNotification().notification;
        // Earlier starts are dropped from the queue, so the next one read is the one the tap
        // causes.
        shadowOf(app).clearNextStartedActivities();

        notification.contentIntent.send();
        // The start is polled for rather than read straight after send.
        WidgetPlacingTest.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);

        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
