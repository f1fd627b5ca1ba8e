/*
 * Pay title bar ids, all distinct resources from the account screens' rl_title_bar, tv_title and
 * status_bar.
 */
package app.pay;

import com.pelnemex.apowerwidgets.R;

/**
 * View ids of the pay page's title bar (StatusBarHelper).
 */
public final class PayIds {
    public static final int statusBar = R.id.pay_status_bar;
    public static final int titleBar = R.id.pay_title_bar;
    public static final int icon = R.id.pay_title_icon;
    public static final int title = R.id.pay_title;
    public static final int subtitle = R.id.pay_subtitle;
}
