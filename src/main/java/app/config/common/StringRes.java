/*
 * Login form messages as string ids; every constant except hintPhone is the same resource as in
 * app.accountui.core.StringRes, and hintPhone exists only here.
 */
package app.config.common;

import com.pelnemex.apowerwidgets.R;

/**
 * String ids of the account screens, under the names this package's callers use.
 */
public final class StringRes {
    public static final int accountEmpty = R.string.acc_account_empty;
    public static final int accountInvalid = R.string.acc_account_invalid;
    public static final int hintPhone = R.string.acc_hint_phone;
    public static final int hintPhoneOrEmail = R.string.acc_hint_phone_or_email;
    public static final int networkUnavailable = R.string.acc_network_unavailable;
    public static final int passwordEmpty = R.string.acc_password_empty;
    public static final int passwordLengthInvalid = R.string.acc_password_length_invalid;
    public static final int phoneInvalid = R.string.acc_phone_invalid;
}
