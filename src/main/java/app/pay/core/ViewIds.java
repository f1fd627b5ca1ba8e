/*
 * Gives the pay options dialog's view ids names for code in this package; each constant holds the
 * same value as the R.id entry it is set from.
 */
package app.pay.core;

import com.pelnemex.apowerwidgets.R;

/**
 * View ids of the pay options dialog.
 */
public final class ViewIds {
    public static final int priceText = R.id.pay_price;
    public static final int primaryPayLayout = R.id.pay_primary_layout;
    public static final int secondaryPayLayout = R.id.pay_secondary_layout;
    public static final int primaryIcon = R.id.pay_primary_icon;
    /**
     * titleIcon and titleText hold the ids of the secondary option's icon and label.
     */
    public static final int titleIcon = R.id.pay_secondary_icon;
    public static final int primaryLabel = R.id.pay_primary_label;
    public static final int titleText = R.id.pay_secondary_label;
    public static final int hintText = R.id.pay_hint;
    public static final int divider = R.id.pay_divider;
}
