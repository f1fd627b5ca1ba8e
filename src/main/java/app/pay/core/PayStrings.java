/*
 * String ids for the four payment labels and the pay errors; networkError here reads
 * pay_network_error, a separate resource from the account screens' acc_network_error, and
 * orderFailed differs from ORDER_INFO_FAILED in PayMessages.
 */
package app.pay.core;

import com.pelnemex.apowerwidgets.R;

/**
 * Labels and messages of the pay options dialog and pay flows.
 */
public final class PayStrings {
    public static final int orderFailed = R.string.pay_order_failed;
    public static final int networkError = R.string.pay_network_error;
    public static final int googlePayLabel = R.string.pay_google_pay;
    public static final int payPalLabel = R.string.pay_paypal;
    public static final int aliPayLabel = R.string.pay_alipay;
    public static final int weChatPayLabel = R.string.pay_wechat_pay;
    public static final int weChatNotInstalled = R.string.pay_wechat_not_installed;
    public static final int googleServicesMissing = R.string.pay_google_services_missing;
}
