/*
 * Validation and captcha messages as string ids; captchaEmpty, captchaInvalid and getCaptcha are
 * the same resources as in app.accountui.core.UiStringRes, and networkError matches
 * app.accountui.core.StringRes.
 */
package app.accountui.common;

import com.pelnemex.apowerwidgets.R;

/**
 * String ids of the account screens, under the names this package's callers use.
 */
public final class StringRes {
    public static final int captchaEmpty = R.string.acc_captcha_empty;
    public static final int captchaInvalid = R.string.acc_captcha_invalid;
    public static final int getCaptcha = R.string.acc_get_captcha;
    public static final int networkError = R.string.acc_network_error;
    public static final int phoneEmpty = R.string.acc_phone_empty;
    public static final int phoneInvalid = R.string.acc_phone_invalid;
}
