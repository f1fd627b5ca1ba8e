/*
 * Logs in, opens Settings from the Mine tab and taps sign-out. It then checks that UserInfoCache
 * no longer reports a login and that the Mine tab's name field is back to the login prompt string.
 */
package com.pelnemex.mine.page.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.TextView;

import com.pelnemex.mine.MineHost;
import com.pelnemex.mine.MineResIds;
import com.pelnemex.mine.page.MineFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.vip.cache.UserInfoCache;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Test
    public void logOutClearsTheUser() throws Exception {
        MineHost.start();
        // The Mine fragment is kept from before Settings opens, so its view can still be read
        // after the sign-out.
        MineFragment mine = MineHost.mineTab();
        MineHost.logIn();
        SettingActivity page = MineHost.open(mine, MineResIds.rowSetting, SettingActivity.class);

        page.findViewById(MineResIds.rowSignOut).performClick();
        MineHost.idle();
        assertFalse(UserInfoCache.getInstance().isLoggedIn());
        TextView name = mine.requireView().findViewById(MineResIds.tvName);
        assertEquals(RuntimeEnvironment.getApplication().getString(MineResIds.stringLogin), name.getText().toString());
    }
}
