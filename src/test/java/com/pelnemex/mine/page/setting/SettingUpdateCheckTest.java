/*
 * Taps the update row in Settings without logging in and checks that the server's update offer
 * appears as a MessageDialog whose title names the offered version.
 */
package com.pelnemex.mine.page.setting;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.pelnemex.mine.MineHost;
import com.pelnemex.mine.MineResIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.support.res.SupportIds;
import app.update.ui.MessageDialog;
import standin.StandIn;

@RunWith(RobolectricTestRunner.class)
public class SettingUpdateCheckTest {

    @Test
    public void updateCheckShowsTheServersOffer() throws Exception {
        MineHost.start();
        SettingActivity page = MineHost.open(MineHost.mineTab(), MineResIds.rowSetting, SettingActivity.class);

        page.findViewById(MineResIds.rowUpdate).performClick();
        // The answer arrives asynchronously, so the test waits until the latest dialog is a
        // MessageDialog; any earlier dialog of another type does not end the wait.
        StandIn.await(() -> ShadowDialog.getLatestDialog() instanceof MessageDialog);
        TextView title = ShadowDialog.getLatestDialog().findViewById(SupportIds.title);
        assertEquals("New version available (v9.9.9)", title.getText().toString());
    }
}
