/*
 * Checks that the pay options sheet follows the default locale in force when Buy is tapped. Under
 * China it lists Alipay / WeChat Pay; under the US it lists PayPal / Google Pay. One page serves
 * both checks, and only the locale changes between the two taps on Buy.
 */
package com.pelnemex.mine.page.purchase;

import static org.junit.Assert.assertEquals;

import com.pelnemex.mine.MineHost;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Locale;

import app.pay.ui.PayOptionsDialog;

@RunWith(RobolectricTestRunner.class)
public class PayOptionsRegionTest {
    private final Locale locale = Locale.getDefault();

    @After
    public void tearDown() {
        Locale.setDefault(locale);
    }

    @Test
    public void mainlandOffersAlipayAndWeChatElsewherePayPalAndGooglePay() throws Exception {
        MineHost.start();
        MineHost.logIn();
        VipPurchaseActivity page = PurchaseSupport.openFromEditor();

        Locale.setDefault(Locale.CHINA);
        PayOptionsDialog sheet = PurchaseSupport.buy(page, 2);
        assertEquals("Alipay / WeChat Pay", PurchaseSupport.methods(sheet));
        // The first sheet is removed at once, so that buy's lookup by the tag PayBottomDialog
        // finds the new sheet and not the old one.
        sheet.dismissNow();

        Locale.setDefault(Locale.US);
        assertEquals("PayPal / Google Pay", PurchaseSupport.methods(PurchaseSupport.buy(page, 2)));
    }
}
