/*
 * Holds one constant, the login tip string id, read statically.
 */
package app.ui.account;

import com.pelnemex.apowerwidgets.R;

/**
 * String ids of the account screens, under the names this package's callers use.
 */
public final class StringRes {
    public static final int loginTip = R.string.acc_login_tip;
}
