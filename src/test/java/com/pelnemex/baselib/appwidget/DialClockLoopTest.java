package com.pelnemex.baselib.appwidget;

import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.pelnemex.api.bean.WidgetNew;
import com.pelnemex.apowerwidgets.R;
import com.pelnemex.baselib.appwidget.service.UpdateWidgetService;
import com.pelnemex.baselib.appwidget.store.WidgetStore;
import com.pelnemex.baselib.appwidget.store.WidgetUpdater;
import com.pelnemex.baselib.database.manager.LocalWallpaperInfoManager;
import com.pelnemex.baselib.util.DensityUtil;
import com.pelnemex.works.appwidget.small.SmallWidget;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Calendar;

/**
 * UpdateWidgetService's loop redraws a dial clock's hands when the minute changes. The loop and the hands
 * read Calendar, the JVM's wall clock, which the host can't move: the test waits for its next minute.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DialClockLoopTest {

    @Test
    public void theNextMinuteRedrawsTheHands() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File dir = new File(app.getFilesDir(), "ZipFile/dial");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "config.json"))) {
            out.write("{}".getBytes());
        }
        LocalWallpaperInfoManager.getInstance(app).save("http://127.0.0.1/dial.zip", dir.getAbsolutePath());
        WidgetNew widget = new WidgetNew();
        widget.setType(5);
        widget.setWidgetSize(2);
        widget.setResource_url("http://127.0.0.1/dial.zip");
        widget.setDialCenterRes(WidgetPlacingTest.picture(app, "center.png").getAbsolutePath());
        // a face already as large as the small widget draws it (149 dp) is used as it is
        File face = new File(app.getFilesDir(), "dial.png");
        try (FileOutputStream out = new FileOutputStream(face)) {
            Bitmap.createBitmap(DensityUtil.dpToPx(app, 149), DensityUtil.dpToPx(app, 149), Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        widget.setDialRes(face.getAbsolutePath());
        widget.setHandHourRes(WidgetPlacingTest.picture(app, "hour.png").getAbsolutePath());
        widget.setHandMinRes(WidgetPlacingTest.picture(app, "minute.png").getAbsolutePath());
        // its background picture has since been deleted: the widget is drawn without it
        widget.setLocalRes(new File(app.getFilesDir(), "deleted.png").getAbsolutePath());
        int id = shadowOf(BatteryWidgetUpdateTest.manager(app)).createWidget(SmallWidget.class, R.layout.widget_default_size2);
        WidgetUpdater.setPendingWidgetId(id);
        WidgetUpdater.addWidget(app, widget);
        WidgetPlacingTest.waitFor(() -> WidgetStore.hasWidgetBean(id));
        Robolectric.buildService(UpdateWidgetService.class).create().startCommand(0, 1);
        Thread.sleep(1000); // the start's full redraw is done
        // the screen goes off and, while the loop waits out its second, on again: the loop goes on
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        WidgetPlacingTest.waitFor(() -> ShadowLog.getLogsForTag("UpdateWidgetService").stream()
                .anyMatch(log -> log.msg.endsWith("isScreenOn:false")));
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        ShadowLooper.idleMainLooper();
        Thread.sleep(2000);
        Bitmap before = hand(app, id);
        int minute = Calendar.getInstance().get(Calendar.MINUTE);

        for (int i = 0; i < 700 && Calendar.getInstance().get(Calendar.MINUTE) == minute; i++) {
            Thread.sleep(100);
        }
        WidgetPlacingTest.waitFor(() -> hand(app, id) != before);
        assertNotSame(before, hand(app, id));
    }

    private static Bitmap hand(Application app, int id) {
        ImageView view = shadowOf(BatteryWidgetUpdateTest.manager(app)).getViewFor(id).findViewById(R.id.minuteHand);
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }
}
