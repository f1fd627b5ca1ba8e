/*
 * One string id, identical to captchaSent in AccountStrings and StringRes.
 */
package app.account.core;

import com.pelnemex.apowerwidgets.R;

/**
 * String ids of the account screens, under the names this package's callers use.
 */
public final class CoreStringRes {
    public static final int captchaSent = R.string.acc_captcha_sent;
}
