/*
 * Holds two account string ids, the bind-success and captcha-sent messages, read statically.
 */
package com.pelnemex.account;

import com.pelnemex.apowerwidgets.R;

/**
 * String ids of the account screens, under the names this package's callers use.
 */
public final class AccountStringRes {
    public static final int bindSuccess = R.string.acc_bind_success;
    public static final int captchaSent = R.string.acc_captcha_sent;
}
