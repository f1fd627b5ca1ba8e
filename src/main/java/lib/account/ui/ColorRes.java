/*
 * Exposes the account privacy link colour id from the app's R class as a constant.
 */
package lib.account.ui;

import com.pelnemex.apowerwidgets.R;

/**
 * Colour ids of the account screens.
 */
public final class ColorRes {
    public static final int privacyLink = R.color.acc_privacy_link;
}
