/*
 * Places a small battery widget through WidgetUpdater, backed by an unpacked resource pack of four
 * images, then starts the update service and checks that the widget's background follows the
 * battery level. The images differ only in width, so the shown image is identified by its bitmap
 * width: 36 px at level 85 and 24 px at level 45. Every check reads the view the shadow manager
 * holds for the widget, on the manager instance WidgetUpdater cached. waitFor polling gives the
 * service's background work time to catch up.
 */
package com.pelnemex.baselib.appwidget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.BatteryManager;
import android.widget.ImageView;

import com.pelnemex.api.bean.WidgetNew;
import com.pelnemex.apowerwidgets.R;
import com.pelnemex.baselib.appwidget.service.UpdateWidgetService;
import com.pelnemex.baselib.appwidget.store.WidgetStore;
import com.pelnemex.baselib.appwidget.store.WidgetUpdater;
import com.pelnemex.baselib.database.manager.LocalWallpaperInfoManager;
import com.pelnemex.works.appwidget.small.SmallWidget;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class BatteryWidgetUpdateTest {
    private static File image(File dir, String name, int w, int h) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        // Every image gets the same fill colour, so only the size tells them apart.
        bitmap.eraseColor(0xFF336699);
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** An unpacked resource pack registered under its url, as WidgetZipHelper leaves it. */
    private static File pack(Application app, String url) throws Exception {
        // The folder is named by the url's hashCode, so the same url always maps to the same
        // folder. config.json holds only an empty JSON object.
        File dir = new File(app.getFilesDir(), "ZipFile/" + url.hashCode());
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "config.json"))) {
            out.write("{}".getBytes());
        }
        // The same url is set below as the widget's resource_url, which ties this folder to the
        // widget.
        LocalWallpaperInfoManager.getInstance(app).save(url, dir.getAbsolutePath());
        return dir;
    }

    /** The host's manager the updater pushes to (it keeps the first one it gets). */
    static AppWidgetManager manager(Application app) {
        // Reads the updater's private static field. Before the updater has cached a manager, the
        // app's own manager is used.
        AppWidgetManager cached = ReflectionHelpers.getStaticField(WidgetUpdater.class, "appWidgetManager");
        return cached != null ? cached : AppWidgetManager.getInstance(app);
    }

    private static int place(Application app, WidgetNew widget) throws Exception {
        int id = shadowOf(manager(app)).createWidget(SmallWidget.class, R.layout.widget_default_size2);
        // The pending id is set before addWidget. place then waits until WidgetStore reports a
        // bean for this id.
        WidgetUpdater.setPendingWidgetId(id);
        WidgetUpdater.addWidget(app, widget);
        waitFor(() -> WidgetStore.hasWidgetBean(id));
        return id;
    }

    private static Bitmap shown(Application app, int id, int viewId) {
        ImageView view = shadowOf(manager(app)).getViewFor(id).findViewById(viewId);
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    private static void waitFor(Callable<Boolean> done) throws Exception {
        // Makes at most 200 polls of 50 ms, about 10 s. It returns silently on timeout, so the
        // assertion that follows reports the failure.
        for (int i = 0; i < 200 && !done.call(); i++) {
            Thread.sleep(50);
        }
    }

    @Test
    public void batteryImageSwapsWhenTheLevelDropsBelowFifty() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BatteryManager battery = app.getSystemService(BatteryManager.class);
        // Level 85 is above 80, so the 36-px image is expected first.
        shadowOf(battery).setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 85);
        File dir = pack(app, "http://127.0.0.1/battery.zip");
        WidgetNew widget = new WidgetNew();
        widget.setType(4);
        widget.setWidgetSize(2);
        widget.setTitle("Battery");
        widget.setResource_url("http://127.0.0.1/battery.zip");
        widget.setElec80Res(image(dir, "more_than_80%.png", 36, 36).getAbsolutePath());
        widget.setElec50Res(image(dir, "more_than_50%.png", 32, 32).getAbsolutePath());
        widget.setElec20Res(image(dir, "more_than_20%.png", 24, 24).getAbsolutePath());
        widget.setElec10Res(image(dir, "more_than_10%.png", 12, 12).getAbsolutePath());
        int id = place(app, widget);
        Robolectric.buildService(UpdateWidgetService.class).create().startCommand(0, 1);
        // Waits until a bitmap, not a placeholder drawable, is set on the background.
        waitFor(() -> ((ImageView) shadowOf(manager(app)).getViewFor(id).findViewById(R.id.background)).getDrawable() instanceof BitmapDrawable);
        assertEquals(36, shown(app, id, R.id.background).getWidth());

        // Only the capacity property changes. Nothing else in the test tells the service, so the
        // swap has to come from the service reading the level again.
        shadowOf(battery).setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 45);
        waitFor(() -> shown(app, id, R.id.background).getWidth() != 36);

        // 45 is below 50 and not below 20, so the 24-px more_than_20% image is expected.
        assertEquals(24, shown(app, id, R.id.background).getWidth());
    }
}
