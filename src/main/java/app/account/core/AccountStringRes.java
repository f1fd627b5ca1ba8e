/*
 * A single string resource id, which must be resolved through a Context to get the text.
 */
package app.account.core;

import com.pelnemex.apowerwidgets.R;

/**
 * String ids of the account screens, under the names this package's callers use.
 */
public final class AccountStringRes {
    public static final int registerSuccess = R.string.acc_register_success;
}
