/*
 * Holds the drawable ids of the four payment method icons in static final fields that are set once
 * when the class is initialized.
 */
package app.pay;

import com.pelnemex.apowerwidgets.R;

/**
 * Resource ids of the payment module.
 */
public final class ResourceIdsB {
    public static final int firstId;
    public static final int secondId;
    public static final int thirdId;
    public static final int fourthId;

    static {

        firstId = R.drawable.pay_icon_alipay;
        secondId = R.drawable.pay_icon_google_pay;
        thirdId = R.drawable.pay_icon_paypal;
        fourthId = R.drawable.pay_icon_wechat;

    }
}
