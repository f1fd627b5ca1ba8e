/*
 * Input validation hints and errors as string ids read from the generated R class. Pairs that look
 * alike are distinct resources: passwordLengthError and passwordLengthInvalid, getCaptchaText and
 * UiStringRes.getCaptcha, networkError and networkUnavailable. Each must be chosen by the exact
 * message wanted.
 */
package app.accountui.core;

import com.pelnemex.apowerwidgets.R;

/**
 * String ids of the account screens, under the names this package's callers use.
 */
public final class StringRes {
    public static final int accountEmpty = R.string.acc_account_empty;
    public static final int accountInvalid = R.string.acc_account_invalid;
    public static final int captchaInvalid = R.string.acc_captcha_invalid;
    public static final int captchaTip = R.string.acc_captcha_tip;
    public static final int emailEmpty = R.string.acc_email_empty;
    public static final int emailInvalid = R.string.acc_email_invalid;
    public static final int getCaptchaText = R.string.acc_get_captcha_text;
    public static final int hintEmail = R.string.acc_hint_email;
    public static final int hintPhoneOrEmail = R.string.acc_hint_phone_or_email;
    /**
     * networkUnavailable matches app.config.common.StringRes, while UiStringRes uses yet another
     * resource, networkNotConnected.
     */
    public static final int networkError = R.string.acc_network_error;
    public static final int networkUnavailable = R.string.acc_network_unavailable;
    public static final int passwordEmpty = R.string.acc_password_empty;
    public static final int passwordLengthError = R.string.acc_password_length_error;
    public static final int passwordLengthInvalid = R.string.acc_password_length_invalid;
    public static final int passwordTip = R.string.acc_password_tip;
    /**
     * phoneEmpty, phoneErrorTip, phoneFormatTip and phoneInvalid are four separate resources.
     */
    public static final int phoneEmpty = R.string.acc_phone_empty;
    public static final int phoneErrorTip = R.string.acc_phone_error_tip;
    public static final int phoneFormatTip = R.string.acc_phone_format_tip;
    public static final int phoneInvalid = R.string.acc_phone_invalid;
}
