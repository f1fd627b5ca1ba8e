/*
 * Opens WidgetDetailActivity for a template parsed from a small JSON object, taps the medium size
 * row and checks two effects. First, the launcher pin request, which Robolectric's
 * AppWidgetManager shadow is set to accept, adds one MediumWidget id. Second, the tvToast view
 * shows the added-widget tip and has faded in a second later.
 */
package com.pelnemex.works.page.widgetdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.pelnemex.api.bean.WidgetTemplate;
import com.pelnemex.apowerwidgets.R;
import com.pelnemex.baselib.appwidget.medium.MediumWidget;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import app.common.StringIds;

@RunWith(RobolectricTestRunner.class)
public class WidgetDetailActivityTest {

    @Test
    public void tappingASizeAsksTheLauncherToPinItAndShowsTheAddedTip() {
        Application app = RuntimeEnvironment.getApplication();
        AppWidgetManager manager = AppWidgetManager.getInstance(app);
        // The shadow reports pinning as unsupported unless this is set.
        shadowOf(manager).setRequestPinAppWidgetSupported(true);
        WidgetTemplate template = new Gson().fromJson("{\"id\":9,\"title\":\"Spring\"}", WidgetTemplate.class);
        Intent intent = new Intent(app, WidgetDetailActivity.class).putExtra("widget_template_key", template);
        WidgetDetailActivity activity = Robolectric.buildActivity(WidgetDetailActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);

        // no wallpapers: rows are large, medium, small, second small
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.cs_parent).performClick();
        // Runs the main-thread work posted by the click before the checks.
        ShadowLooper.idleMainLooper();

        assertEquals(1, manager.getAppWidgetIds(new ComponentName(app, MediumWidget.class)).length);
        TextView tip = activity.findViewById(R.id.tvToast);
        assertEquals(app.getString(StringIds.add_widget_tip), tip.getText().toString());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // the tip fades in
        assertTrue(tip.isShown() && tip.getAlpha() > 0);
    }
}
