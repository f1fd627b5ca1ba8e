/*
 * Error messages as upper-case string id constants, all read from pay_ resources and resolved
 * through a Context before they are shown.
 */
package app.pay.core;

import com.pelnemex.apowerwidgets.R;

/**
 * Messages the pay flows toast when an order or the store cannot be reached.
 */
public final class PayMessages {
    public static final int CONNECT_GOOGLE_FAILED = R.string.pay_connect_google_failed;
    public static final int EMPTY_ORDER_LIST = R.string.pay_empty_order_list;
    public static final int ORDER_INFO_FAILED = R.string.pay_order_info_failed;
    public static final int NO_PAY_INFO = R.string.pay_no_pay_info;
}
