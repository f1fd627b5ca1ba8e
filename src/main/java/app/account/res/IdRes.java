/*
 * View ids named as their resources; rl_title_bar and tv_title are the same resources as in
 * account.ui.res.ViewIds, while rl_titleBar in this package's ViewIds is a different one.
 */
package app.account.res;

import com.pelnemex.apowerwidgets.R;

/**
 * Holds the view ids of the account screens' layouts, as the binding classes name them.
 */
public final class IdRes {
    public static final int fwv_web_view = R.id.fwv_web_view;
    public static final int iv_left = R.id.iv_left;
    public static final int pb_progress_bar = R.id.pb_progress_bar;
    public static final int rl_title_bar = R.id.rl_title_bar;
    public static final int status_bar = R.id.status_bar;
    public static final int tv_right = R.id.tv_right;
    public static final int tv_title = R.id.tv_title;
}
