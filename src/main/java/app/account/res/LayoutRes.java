/*
 * Two more layout ids of this package, kept apart from LayoutIds, and neither appears there.
 */
package app.account.res;

import com.pelnemex.apowerwidgets.R;

/**
 * Holds the layout ids of the account screens' layouts, as the binding classes name them.
 */
public final class LayoutRes {
    public static final int wxaccount_activity_account_policy = R.layout.wxaccount_activity_account_policy;
    public static final int wxaccount_layout_toast_privacy = R.layout.wxaccount_layout_toast_privacy;
}
