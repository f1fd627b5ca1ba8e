/*
 * A colour resource id, not a colour value, so it must be resolved through a Context.
 */
package app.base;

import com.pelnemex.apowerwidgets.R;

/**
 * Colour of the policy links.
 */
public final class ColorRes {
    public static final int LINK_COLOR = R.color.acc_privacy_link;
}
