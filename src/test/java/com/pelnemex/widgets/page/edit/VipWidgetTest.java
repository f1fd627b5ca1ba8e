/*
 * Checks that saving a VIP widget from WidgetEditActivity, without VIP status, opens the reward
 * tip dialog instead of writing a row. Both ways out of that dialog must leave the row count
 * unchanged: closing it, and choosing the other button, which with no user logged in starts the
 * account login page. The row count read before the first tap is the baseline for both checks.
 */
package com.pelnemex.widgets.page.edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.pelnemex.api.bean.WidgetNew;
import com.pelnemex.baselib.database.manager.WidgetDatabase;
import com.pelnemex.widget.R;
import com.pelnemex.widgets.page.Frames;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.StandIn;

@RunWith(RobolectricTestRunner.class)
public class VipWidgetTest {

    @Test
    public void vipWidgetWhileNotVipShowsTheTipAndLoggedOutGoesToLogin() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StandIn.point(app);
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        WidgetNew widget = Frames.widget(app, 11, 1);
        // Guards the premise: the editor must get a widget whose vip value is 1, or the tip would
        // not be the expected outcome.
        assertEquals(1, widget.getVip());
        WidgetEditActivity activity = Robolectric.buildActivity(WidgetEditActivity.class,
                new Intent(app, WidgetEditActivity.class).putExtra("widget_key", (android.os.Parcelable) widget)).setup().get();
        WidgetDatabase database = WidgetDatabase.getInstance(app);
        // Baseline number of stored rows for the user; a save that went through would change it.
        int rows = database.queryWidgets(WidgetDatabase.getUserId(app)).size();

        // Save: the tip instead of saving; closing it leaves everything as it was
        activity.findViewById(R.id.tv_save_btn).performClick();
        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(tip.isShowing());
        // The title string takes the feature name as both of its format arguments.
        assertEquals(activity.getString(R.string.widget_vip_tip_title, activity.getString(R.string.widget_vip_feature), activity.getString(R.string.widget_vip_feature)),
                ((TextView) tip.findViewById(com.pelnemex.apowerwidgets.R.id.reward_tip_title)).getText().toString());
        tip.findViewById(com.pelnemex.apowerwidgets.R.id.reward_tip_close).performClick();
        // Run before the checks so the close tap's follow-up work has happened.
        Frames.run(50);
        assertFalse(tip.isShowing());
        assertEquals(rows, database.queryWidgets(WidgetDatabase.getUserId(app)).size());

        // the other way out, logged out: the login page
        activity.findViewById(R.id.tv_save_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(com.pelnemex.apowerwidgets.R.id.reward_tip_keep_watching).performClick();
        Frames.run(50);
        Intent login = shadowOf(app).getNextStartedActivity();
        // The login page is checked by class name only.
        assertEquals("com.dratalor.accountui.ui.activity.AccountLoginActivity", login.getComponent().getClassName());
        assertEquals(rows, database.queryWidgets(WidgetDatabase.getUserId(app)).size());
    }
}
