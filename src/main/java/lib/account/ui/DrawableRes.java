/*
 * Republishes four account drawable ids from the app's R class under short names: the close icon,
 * the navigation background and the two privacy checkbox states.
 */
package lib.account.ui;

import com.pelnemex.apowerwidgets.R;

/**
 * Drawable ids of the account screens.
 */
public final class DrawableRes {
    public static final int closeIcon = R.drawable.acc_close_icon;
    public static final int navBackground = R.drawable.acc_nav_background;
    public static final int privacyChecked = R.drawable.acc_privacy_checked;
    public static final int privacyUnchecked = R.drawable.acc_privacy_unchecked;
}
