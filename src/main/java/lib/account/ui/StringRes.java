/*
 * Each constant copies an acc_-prefixed string id from the app's R class, read once at class
 * initialisation.
 */
package lib.account.ui;

import com.pelnemex.apowerwidgets.R;

/**
 * String ids of the account screens, under the names this package's callers use.
 */
public final class StringRes {
    public static final int oneKeyLogin = R.string.acc_one_key_login;
    public static final int otherLoginWays = R.string.acc_other_login_ways;
    public static final int privacyPrefix = R.string.acc_privacy_prefix;
}
