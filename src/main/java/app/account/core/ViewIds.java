/*
 * Same resource as flContentLayout in account.ui.res.ViewIds, not the fl_fragment container.
 */
package app.account.core;

import com.pelnemex.apowerwidgets.R;

/**
 * The view id of the container the account screen puts its fragments in.
 */
public final class ViewIds {
    public static final int fragmentContainer = R.id.fl_content_layout;
}
