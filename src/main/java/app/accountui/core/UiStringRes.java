/*
 * String ids for the email and captcha forms; apart from networkNotConnected, every constant also
 * exists with the same resource in a sibling StringRes class of app.accountui.
 */
package app.accountui.core;

import com.pelnemex.apowerwidgets.R;

/**
 * String ids of the account screens, under the names this package's callers use.
 */
public final class UiStringRes {
    public static final int captchaEmpty = R.string.acc_captcha_empty;
    public static final int captchaInvalid = R.string.acc_captcha_invalid;
    public static final int emailEmpty = R.string.acc_email_empty;
    public static final int emailInvalid = R.string.acc_email_invalid;
    public static final int getCaptcha = R.string.acc_get_captcha;
    public static final int networkNotConnected = R.string.acc_network_not_connected;
    public static final int passwordEmpty = R.string.acc_password_empty;
}
