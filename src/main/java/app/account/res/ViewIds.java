/*
 * View ids read from the generated R class, each named exactly as its resource. Many repeat
 * constants of account.ui.res.ViewIds, which shares this simple name, so the import's package
 * decides which class a caller gets. A name present in both classes holds the same id in each.
 */
package app.account.res;

import com.pelnemex.apowerwidgets.R;

/**
 * Holds the view ids of the account screens' layouts, as the binding classes name them.
 */
public final class ViewIds {
    public static final int et_account = R.id.et_account;
    public static final int et_password = R.id.et_password;
    public static final int iv_check_box = R.id.iv_check_box;
    public static final int iv_clear_account_icon = R.id.iv_clear_account_icon;
    public static final int iv_clear_password_icon = R.id.iv_clear_password_icon;
    public static final int iv_img = R.id.iv_img;
    /**
     * iv_left, status_bar, tv_right and tv_title are the same resources as in IdRes.
     */
    public static final int iv_left = R.id.iv_left;
    public static final int iv_set_pwd_icon = R.id.iv_set_pwd_icon;
    public static final int layout_account_reset = R.id.layout_account_reset;
    public static final int ll_content = R.id.ll_content;
    public static final int ll_login = R.id.ll_login;
    public static final int ll_policy_cn = R.id.ll_policy_cn;
    public static final int ll_tab = R.id.ll_tab;
    /**
     * Reads R.id.progress_bar, a different resource from pb_progress_bar in IdRes and
     * progress_dialog_bar in app.base.common.ViewIds.
     */
    public static final int progressBar = R.id.progress_bar;
    public static final int ptv_toast = R.id.ptv_toast;
    /**
     * A resource of its own, distinct from rl_title_bar in IdRes and account.ui.res.ViewIds.
     */
    public static final int rl_titleBar = R.id.rl_titleBar;
    public static final int status_bar = R.id.status_bar;
    public static final int tv = R.id.tv;
    public static final int tv_cancel = R.id.tv_cancel;
    public static final int tv_login = R.id.tv_login;
    public static final int tv_msg_login = R.id.tv_msg_login;
    public static final int tv_policy = R.id.tv_policy;
    public static final int tv_psd_login = R.id.tv_psd_login;
    public static final int tv_register = R.id.tv_register;
    public static final int tv_reset_psd = R.id.tv_reset_psd;
    public static final int tv_right = R.id.tv_right;
    public static final int tv_tab_email = R.id.tv_tab_email;
    public static final int tv_tab_phone = R.id.tv_tab_phone;
    public static final int tv_title = R.id.tv_title;
    public static final int v_divider = R.id.v_divider;
}
