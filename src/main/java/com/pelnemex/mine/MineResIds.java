/*
 * Gives the mine pages short names for the R values they use, so the fragment and activities read
 * MineResIds fields rather than R directly. Each field holds exactly one R value: layout ids go to
 * setContentView or inflate, view ids go to findViewById, and string ids go to getString, setText
 * or the toasts.
 */
package com.pelnemex.mine;

import com.pelnemex.apowerwidgets.R;

/**
 * Resource ids of the mine module's pages.
 */
public final class MineResIds {
    /**
     * MineFragment.onCreateView inflates this layout; the view ids on the next lines are looked up
     * in it.
     */
    public static final int layoutMineFragment = R.layout.mine_fragment_mine;
    /**
     * The user area: tapping it starts the account screen only while nobody is logged in.
     */
    public static final int llUser = R.id.mine_ll_user;
    public static final int tvName = R.id.mine_tv_name;
    public static final int tvVip = R.id.mine_tv_vip;
    public static final int rowVip = R.id.mine_row_vip;
    public static final int rowSetting = R.id.mine_row_setting;
    public static final int rowFeedback = R.id.mine_row_feedback;
    public static final int rowAbout = R.id.mine_row_about;
    public static final int rowPrivacy = R.id.mine_row_privacy;
    public static final int rowLogout = R.id.mine_row_logout;
    /**
     * Shown in the name slot in place of a user name while logged out.
     */
    public static final int stringLogin = R.string.mine_login;
    public static final int stringVipActive = R.string.mine_vip_active;
    public static final int stringVipNone = R.string.mine_vip_none;
    /**
     * Unlike its neighbours this string has no mine_ prefix; it titles the privacy web page opened
     * from MineFragment, AboutActivity and SettingActivity.
     */
    public static final int stringPrivacy = R.string.privacy_policy;
    public static final int layoutSetting = R.layout.mine_activity_setting;
    public static final int layoutAbout = R.layout.mine_activity_about;
    public static final int layoutFeedback = R.layout.mine_activity_feedback;
    public static final int layoutLogout = R.layout.mine_activity_logout;
    public static final int layoutVipPurchase = R.layout.mine_activity_vip_purchase;
    /**
     * Every mine activity except VipPurchaseActivity closes through this id, so each of those
     * layouts must contain it.
     */
    public static final int back = R.id.mine_iv_back;
    /**
     * rowTerms, rowPrivacy and rowLogout are looked up in more than one layout, so those ids have
     * to exist in each layout that uses them.
     */
    public static final int rowUpdate = R.id.mine_row_update;
    public static final int rowTerms = R.id.mine_row_terms;
    public static final int rowSignOut = R.id.mine_row_sign_out;
    public static final int tvVersion = R.id.mine_tv_version;
    public static final int ratingBar = R.id.mine_rating_bar;
    public static final int etContact = R.id.mine_et_contact;
    public static final int etContent = R.id.mine_et_content;
    public static final int cbLog = R.id.mine_cb_log;
    public static final int tvSubmit = R.id.mine_tv_submit;
    public static final int etPassword = R.id.mine_et_password;
    public static final int tvConfirm = R.id.mine_tv_confirm;
    public static final int llProducts = R.id.mine_ll_products;
    public static final int tvBuy = R.id.mine_tv_buy;
    public static final int stringTerms = R.string.mine_setting_terms;
    public static final int stringLoggedOut = R.string.mine_logged_out;
    /**
     * A format string taking one argument, the version name passed in by AboutActivity.
     */
    public static final int stringVersion = R.string.mine_about_version;
    public static final int stringFeedbackEmpty = R.string.mine_feedback_empty;
    public static final int stringFeedbackSent = R.string.mine_feedback_sent;
    public static final int stringFeedbackFailed = R.string.mine_feedback_failed;
    public static final int stringLogoutDone = R.string.mine_logout_done;
    /**
     * A format string taking the error message from the unregister State.Error.
     */
    public static final int stringLogoutFailed = R.string.mine_logout_failed;
    public static final int stringPaySuccess = R.string.mine_pay_success;
    public static final int stringPayCancel = R.string.mine_pay_cancel;
    public static final int stringPayFailed = R.string.mine_pay_failed;

    /**
     * The private constructor means the class is only ever used through its static fields.
     */
    private MineResIds() {
    }
}
