/*
 * Names six account string ids: messages for empty or invalid phone numbers and captchas, one for
 * no network, and the send-captcha label; all are read statically.
 */
package com.dratalor.accountui;

import com.pelnemex.apowerwidgets.R;

/**
 * String ids of the account screens, under the names this package's callers use.
 */
public final class StringRes {
    public static final int captchaEmpty = R.string.acc_captcha_empty;
    public static final int captchaInvalid = R.string.acc_captcha_invalid;
    public static final int networkUnavailable = R.string.acc_network_unavailable;
    public static final int phoneEmpty = R.string.acc_phone_empty;
    public static final int phoneInvalid = R.string.acc_phone_invalid;
    public static final int sendCaptcha = R.string.acc_send_captcha;
}
