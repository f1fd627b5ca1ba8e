/*
 * Completes a Google Pay subscription under the US locale and checks that VIP turns on once the
 * pay-success handling has run. It also checks that exactly one Google Play transaction request
 * reached the server. BillingClient.setStandInPaid(true) makes the billing client report a paid
 * purchase. tearDown switches that off and restores the saved default locale, so later tests in
 * the same process are not affected.
 */
package com.pelnemex.mine.page.purchase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;

import com.android.billingclient.api.BillingClient;
import com.pelnemex.mine.MineHost;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;

import app.pay.core.ViewIds;
import app.vip.network.VipInfoCache;
import standin.StandIn;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class GooglePayPaidTest {
    private final Locale locale = Locale.getDefault();

    @After
    public void tearDown() {
        BillingClient.setStandInPaid(false);
        Locale.setDefault(locale);
    }

    @Test
    public void paidSubscriptionTurnsVipOnAfterPaySuccessHandler() throws Exception {
        StandInServer server = MineHost.start();
        MineHost.logIn();
        Locale.setDefault(Locale.US);
        // Installs both package names in Robolectric's package manager before the page opens, so
        // any lookup of them on this device finds them.
        for (String name : new String[]{"com.google.android.gms", "com.android.vending"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = name;
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        }
        VipPurchaseActivity page = PurchaseSupport.openFromEditor();
        // VIP is checked as inactive first, so that the later await proves the purchase turned it
        // on rather than some earlier state.
        assertFalse(VipInfoCache.getInstance().isActivated());

        BillingClient.setStandInPaid(true);
        PurchaseSupport.buy(page, 0).requireView().findViewById(ViewIds.secondaryPayLayout).performClick();
        StandIn.await(() -> VipInfoCache.getInstance().isActivated());
        assertEquals(1, server.requests("/base/payment/providers/googleplay/transactions").size());
    }
}
