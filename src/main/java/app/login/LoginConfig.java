/*
 * One icon for each third-party manager in app.account.login.third: Google, Facebook and Twitter.
 */
package app.login;

import com.pelnemex.apowerwidgets.R;

/**
 * Icons of the overseas third-party login list.
 */
public final class LoginConfig {
    public static final int drawableGoogle = R.drawable.acc_google;
    public static final int drawableFacebook = R.drawable.acc_facebook;
    public static final int drawableTwitter = R.drawable.acc_twitter;
}
