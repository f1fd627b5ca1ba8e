/*
 * LOGIN_SUCCESS comes from the ads_ strings, not the acc_ account strings.
 */
package app.common;

import com.pelnemex.apowerwidgets.R;

/**
 * Common messages.
 */
public final class CommonStrings {
    public static final int LOGIN_SUCCESS = R.string.ads_login_success;
}
