/*
 * Opens the VIP page the way a logged-in user does, from the Mine tab's VIP row. It then checks
 * that the server's three products are rendered in order: the first row reads as monthly at $3.99
 * and the last as lifetime at $49.99.
 */
package com.pelnemex.mine.page.purchase;

import static org.junit.Assert.assertTrue;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnemex.mine.MineHost;
import com.pelnemex.mine.MineResIds;
import com.pelnemex.mine.page.MineFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandIn;

@RunWith(RobolectricTestRunner.class)
public class VipPurchaseActivityTest {

    @Test
    public void listsTheServersProducts() throws Exception {
        MineHost.start();
        MineFragment mine = MineHost.mineTab();
        MineHost.logIn();
        VipPurchaseActivity page = MineHost.open(mine, MineResIds.rowVip, VipPurchaseActivity.class);

        LinearLayout products = page.findViewById(MineResIds.llProducts);
        StandIn.await(() -> products.getChildCount() == 3);
        String first = ((TextView) products.getChildAt(0)).getText().toString();
        String last = ((TextView) products.getChildAt(2)).getText().toString();
        // The row text is passed as the assertion message, so a failure shows what was actually
        // rendered.
        assertTrue(first, first.startsWith("monthly") && first.endsWith("$3.99"));
        assertTrue(last, last.startsWith("lifetime") && last.endsWith("$49.99"));
    }
}
