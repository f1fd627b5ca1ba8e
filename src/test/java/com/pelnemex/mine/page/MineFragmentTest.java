/*
 * Shows the Mine tab logged out, where the name field holds the login string. It then logs in and
 * waits for the field to show the new email, and checks that the VIP line reads the no-VIP string
 * for a fresh account.
 */
package com.pelnemex.mine.page;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.pelnemex.mine.MineHost;
import com.pelnemex.mine.MineResIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandIn;

@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    @Test
    public void afterLoginMineShowsTheUser() throws Exception {
        MineHost.start();
        MineFragment mine = MineHost.mineTab();
        TextView name = mine.requireView().findViewById(MineResIds.tvName);
        assertEquals(RuntimeEnvironment.getApplication().getString(MineResIds.stringLogin), name.getText().toString());

        String email = MineHost.logIn();
        // The name is polled rather than read once, since it may change only after logIn has
        // returned.
        StandIn.await(() -> email.equals(name.getText().toString()));
        TextView vip = mine.requireView().findViewById(MineResIds.tvVip);
        assertEquals(RuntimeEnvironment.getApplication().getString(MineResIds.stringVipNone), vip.getText().toString());
    }
}
