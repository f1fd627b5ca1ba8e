/*
 * Drives the battery-level widget editor under Robolectric. It opens ElectricityEditActivity with
 * a widget in the intent and waits for the captions. It then checks the 10-character cut on a
 * caption field, saves, reads the stored row back from WidgetDatabase and reopens the editor with
 * that row. StandIn.point runs before the activity is built, so the editor's first requests
 * already go to StandInServer.
 */
package com.pelnemex.widgets.page.edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.pelnemex.api.bean.WidgetNew;
import com.pelnemex.baselib.database.manager.WidgetDatabase;
import com.pelnemex.widget.R;
import com.pelnemex.widgets.page.Frames;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import standin.StandIn;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ElectricityEditActivityTest {

    /**
     * Builds and sets up the editor with the widget under "widget_key", then blocks until the 80%
     * caption field is not empty, so callers only get the activity once the captions are in.
     */
    private static ElectricityEditActivity open(WidgetNew widget) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        ElectricityEditActivity activity = Robolectric.buildActivity(ElectricityEditActivity.class,
                new Intent(app, ElectricityEditActivity.class).putExtra("widget_key", (android.os.Parcelable) widget)).setup().get();
        // the captions are filled once the pack is downloaded and read
        Frames.await(() -> ((EditText) activity.findViewById(R.id.et_elec80)).length() > 0);
        return activity;
    }

    @Test
    public void batteryEditorTakesThePackCaptionsCutsLongOnesAndSaves() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StandIn.point(app);
        ElectricityEditActivity activity = open(Frames.widget(app, 13, 0));
        assertEquals("满格", ((EditText) activity.findViewById(R.id.et_elec80)).getText().toString());

        // more than 10 characters: the first 10 stay and the user is told
        EditText low = activity.findViewById(R.id.et_elec10);
        // The 14-character text is cut to its first 10 characters, "Plug me in", and a toast with
        // widget_length_limit_tip is shown.
        low.setText("Plug me in now");
        assertEquals("Plug me in", low.getText().toString());
        assertEquals(activity.getString(R.string.widget_length_limit_tip), ShadowToast.getTextOfLatestToast());
        // an empty title is kept as it is
        ((EditText) activity.findViewById(R.id.et_title)).setText("");

        activity.findViewById(R.id.tv_save_btn).performClick();
        // Reads the first stored row for the current user; the assertions rely on the save just
        // made being returned at index 0.
        WidgetNew saved = WidgetDatabase.toWidgetNew(WidgetDatabase.getInstance(app).queryWidgets(WidgetDatabase.getUserId(app)).get(0));
        assertEquals(4, saved.getType());
        assertEquals("Plug me in", saved.getElec10Text());
        assertEquals("", saved.getTitle());
        assertTrue(saved.getElec80Res().endsWith("/small/more_than_80%.png"));

        // Reopening with the row read back shows that the cut caption survives a save and load.
        ElectricityEditActivity reopened = open(saved);
        assertEquals("Plug me in", ((EditText) reopened.findViewById(R.id.et_elec10)).getText().toString());
    }
}
