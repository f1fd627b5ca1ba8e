/*
 * Opens AboutActivity from the Mine tab's About row and checks that the version line reads
 * "Version 1.0.0". It then taps that line five times and expects EggShellDialog to be the latest
 * dialog.
 */
package com.pelnemex.mine.page.about;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.pelnemex.common.business.utils.shell.EggShellDialog;
import com.pelnemex.mine.MineHost;
import com.pelnemex.mine.MineResIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;


@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    @Test
    public void versionTappedFiveTimesAsksForTheTestSwitchesPassword() throws Exception {
        MineHost.start();
        AboutActivity page = MineHost.open(MineHost.mineTab(), MineResIds.rowAbout, AboutActivity.class);
        TextView version = page.findViewById(MineResIds.tvVersion);
        assertEquals("Version 1.0.0", version.getText().toString());

        // Five taps in a row with no time between them. Only the latest dialog is checked
        // afterwards.
        for (int i = 0; i < 5; i++) {
            version.performClick();
        }
        assertTrue(ShadowDialog.getLatestDialog() instanceof EggShellDialog);
    }
}
