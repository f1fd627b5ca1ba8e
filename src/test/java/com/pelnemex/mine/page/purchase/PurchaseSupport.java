/*
 * Helpers shared by the purchase tests. openFromEditor starts VipPurchaseActivity with editor
 * extras and waits for three product rows. buy selects a row, taps Buy and waits for the pay
 * sheet. methods reads back which pay methods that sheet shows. buy depends on the product rows
 * that openFromEditor waits for, so openFromEditor comes first.
 */
package com.pelnemex.mine.page.purchase;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnemex.mine.MineResIds;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.pay.core.ViewIds;
import app.pay.ui.PayOptionsDialog;
import standin.StandIn;

/** The VIP page as a widget editor's VIP tip opens it, with the stand-in's products shown. */
final class PurchaseSupport {

    static VipPurchaseActivity openFromEditor() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VipPurchaseActivity.class)
                .putExtra("buy_for_id_key", "17").putExtra("buy_for_name_key", "functionWidgetsID");
        VipPurchaseActivity page = Robolectric.buildActivity(VipPurchaseActivity.class, intent).setup().get();
        LinearLayout products = page.findViewById(MineResIds.llProducts);
        // Three is the number of products the server returns (VipPurchaseActivityTest reads
        // monthly through lifetime), so the wait ends only once the network answer has been
        // applied.
        StandIn.await(() -> products.getChildCount() == 3);
        return page;
    }

    /** Picks a product, taps Buy and returns the pay options sheet. */
    static PayOptionsDialog buy(VipPurchaseActivity page, int product) throws Exception {
        ((LinearLayout) page.findViewById(MineResIds.llProducts)).getChildAt(product).performClick();
        page.findViewById(MineResIds.tvBuy).performClick();
        // A one-element array lets the lambda keep the fragment it found. Waiting for a non-null
        // view too means callers can call requireView on the result straight away.
        PayOptionsDialog[] sheet = new PayOptionsDialog[1];
        StandIn.await(() -> (sheet[0] = (PayOptionsDialog) page.getSupportFragmentManager().findFragmentByTag("PayBottomDialog")) != null
                && sheet[0].getView() != null);
        return sheet[0];
    }

    /** The labels of the visible pay methods, primary first. */
    static String methods(PayOptionsDialog sheet) {
        View v = sheet.requireView();
        StringBuilder s = new StringBuilder();
        // The primary label goes first, and the secondary part adds " / " plus titleText, giving
        // for example "PayPal / Google Pay"; if only the secondary layout is visible, the result
        // starts with " / ".
        if (v.findViewById(ViewIds.primaryPayLayout).getVisibility() == View.VISIBLE) {
            s.append(((TextView) v.findViewById(ViewIds.primaryLabel)).getText());
        }
        if (v.findViewById(ViewIds.secondaryPayLayout).getVisibility() == View.VISIBLE) {
            s.append(" / ").append(((TextView) v.findViewById(ViewIds.titleText)).getText());
        }
        return s.toString();
    }
}
