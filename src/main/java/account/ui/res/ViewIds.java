/*
 * Maps view ids of the account screens' layouts to int constants read from the generated R class
 * when the class initialises. Several views have two constants, a camelCase one and one spelled
 * like the resource, and both hold the same id, so either name finds the same view. A view lookup
 * only finds the id inside the hierarchy it searches, so the same constant can serve several
 * layouts.
 */
package account.ui.res;

import com.pelnemex.apowerwidgets.R;

/**
 * Holds the view ids of the account screens' layouts, as the binding classes name them.
 */
public final class ViewIds {
    public static final int etSearch = R.id.et_search;
    public static final int et_account = R.id.et_account;
    public static final int et_captcha = R.id.et_captcha;
    public static final int et_email = R.id.et_email;
    public static final int et_email_captcha = R.id.et_email_captcha;
    public static final int et_password = R.id.et_password;
    public static final int et_phone = R.id.et_phone;
    public static final int et_set_password = R.id.et_set_password;
    /**
     * Same resource as fragmentContainer in app.account.core.ViewIds, so the two names reach one
     * view.
     */
    public static final int flContentLayout = R.id.fl_content_layout;
    /**
     * Same resource as fragmentContainer in app.accountui.core.ViewIds, and a different one from
     * flContentLayout.
     */
    public static final int flFragment = R.id.fl_fragment;
    public static final int fl_third_login = R.id.fl_third_login;
    public static final int includeAccountTitle = R.id.include_account_title;
    public static final int include_account_auth = R.id.include_account_auth;
    public static final int include_account_reset_password = R.id.include_account_reset_password;
    /**
     * ivCheckBox and iv_check_box below both read R.id.iv_check_box, and app.account.res.ViewIds
     * holds it as well.
     */
    public static final int ivCheckBox = R.id.iv_check_box;
    public static final int ivClose = R.id.iv_close;
    /**
     * Same id as iv_icon further down.
     */
    public static final int ivIcon = R.id.iv_icon;
    public static final int iv_arrow = R.id.iv_arrow;
    public static final int iv_check_box = R.id.iv_check_box;
    public static final int iv_clear_account_icon = R.id.iv_clear_account_icon;
    public static final int iv_clear_email_icon = R.id.iv_clear_email_icon;
    public static final int iv_clear_email_pwd_icon = R.id.iv_clear_email_pwd_icon;
    public static final int iv_clear_password_icon = R.id.iv_clear_password_icon;
    public static final int iv_clear_phone_icon = R.id.iv_clear_phone_icon;
    public static final int iv_clear_phone_pwd_icon = R.id.iv_clear_phone_pwd_icon;
    public static final int iv_dingtalk = R.id.iv_dingtalk;
    public static final int iv_icon = R.id.iv_icon;
    public static final int iv_pwd_icon = R.id.iv_pwd_icon;
    public static final int iv_qq = R.id.iv_qq;
    public static final int iv_set_pwd_icon = R.id.iv_set_pwd_icon;
    public static final int iv_wechat = R.id.iv_wechat;
    public static final int layout_account_reset = R.id.layout_account_reset;
    public static final int llLoginEn = R.id.ll_login_en;
    public static final int llTab = R.id.ll_tab;
    public static final int llTabCn = R.id.ll_tab_cn;
    public static final int ll_country_code = R.id.ll_country_code;
    public static final int ll_email = R.id.ll_email;
    public static final int ll_phone = R.id.ll_phone;
    public static final int ll_policy_cn = R.id.ll_policy_cn;
    public static final int ll_register = R.id.ll_register;
    public static final int lvCountryCode = R.id.lv_country_code;
    /**
     * ptvToast and ptv_toast hold one id, and app.account.res.ViewIds has a third copy.
     */
    public static final int ptvToast = R.id.ptv_toast;
    public static final int ptv_toast = R.id.ptv_toast;
    public static final int rlSearchBox = R.id.rl_search_box;
    public static final int rl_country = R.id.rl_country;
    public static final int rl_title_bar = R.id.rl_title_bar;
    public static final int rv_login = R.id.rv_login;
    /**
     * tvLogin, tvPolicy and tvTitle each share their id with tv_login, tv_policy and tv_title
     * below, and tv_title and rl_title_bar reappear in app.account.res.IdRes.
     */
    public static final int tvLogin = R.id.tv_login;
    public static final int tvPolicy = R.id.tv_policy;
    public static final int tvRegister = R.id.tv_register;
    public static final int tvTabEmail = R.id.tv_tab_email;
    public static final int tvTabEmailCn = R.id.tv_tab_email_cn;
    public static final int tvTabPhone = R.id.tv_tab_phone;
    public static final int tvTabPhoneCn = R.id.tv_tab_phone_cn;
    public static final int tvTitle = R.id.tv_title;
    public static final int tv_content = R.id.tv_content;
    public static final int tv_country = R.id.tv_country;
    public static final int tv_country_code = R.id.tv_country_code;
    public static final int tv_email_get = R.id.tv_email_get;
    public static final int tv_get = R.id.tv_get;
    public static final int tv_login = R.id.tv_login;
    public static final int tv_policy = R.id.tv_policy;
    public static final int tv_submit = R.id.tv_submit;
    public static final int tv_title = R.id.tv_title;
    /**
     * vSpace and v_space hold the same id.
     */
    public static final int vSpace = R.id.v_space;
    public static final int v_space = R.id.v_space;
}
