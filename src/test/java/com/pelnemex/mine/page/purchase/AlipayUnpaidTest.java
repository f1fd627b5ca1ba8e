/*
 * Drives a VIP purchase through the primary pay button under the China locale and checks that a
 * cancelled payment changes nothing. The test waits for the pay-cancel toast, then checks that
 * exactly one order was POSTed and one Alipay transaction request was made, that VIP is still
 * inactive and that the purchase page is still open. The default locale is captured when the test
 * object is built and restored after each test, because Locale.setDefault changes it for the whole
 * process.
 */
package com.pelnemex.mine.page.purchase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.pelnemex.mine.MineHost;
import com.pelnemex.mine.MineResIds;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Locale;

import app.pay.core.ViewIds;
import app.vip.network.VipInfoCache;
import standin.StandIn;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class AlipayUnpaidTest {
    private final Locale locale = Locale.getDefault();

    @After
    public void tearDown() {
        Locale.setDefault(locale);
    }

    @Test
    public void cancelledAlipayLeavesTheOrderOpenAndVipOff() throws Exception {
        StandInServer server = MineHost.start();
        MineHost.logIn();
        // The locale only has to be set before buy opens the sheet, since PayOptionsRegionTest
        // shows the sheet's methods follow the locale at that moment; under China the primary
        // layout is Alipay.
        Locale.setDefault(Locale.CHINA);
        VipPurchaseActivity page = PurchaseSupport.openFromEditor();

        PurchaseSupport.buy(page, 2).requireView().findViewById(ViewIds.primaryPayLayout).performClick();
        String cancelled = RuntimeEnvironment.getApplication().getString(MineResIds.stringPayCancel);
        StandIn.await(() -> cancelled.equals(ShadowToast.getTextOfLatestToast()));

        List<StandInServer.Hit> orders = server.requests("/base/payment/transactions/");
        assertEquals(1, orders.size());
        assertEquals("POST", orders.get(0).method);
        assertEquals(1, server.requests("/base/payment/providers/alipay/transactions").size());
        assertFalse(VipInfoCache.getInstance().isActivated());
        assertFalse(page.isFinishing());
    }
}
