/*
 * Publishes layout resource ids from the app's generated R class as int constants, so account
 * screen code can refer to layouts through this class. Each field is read once when the class
 * initialises and does not change afterwards. Names follow two styles: the activity and empty
 * layouts use camelCase forms of their resource names, and the fragment and include layouts keep
 * the resource names unchanged.
 */
package account.ui.res;

import com.pelnemex.apowerwidgets.R;

/**
 * Holds the layout ids of the account screens' layouts, as the binding classes name them.
 */
public final class LayoutIds {
    public static final int wxaccountActivityAccountBinder = R.layout.wxaccount_activity_account_binder;
    public static final int wxaccountActivityAccountCountryArea = R.layout.wxaccount_activity_account_country_area;
    public static final int wxaccountActivityAccountLogin = R.layout.wxaccount_activity_account_login;
    public static final int wxaccountActivityAccountRegister = R.layout.wxaccount_activity_account_register;
    public static final int wxaccountActivityAccountResetPwd = R.layout.wxaccount_activity_account_reset_pwd;
    public static final int wxaccountEmptyLayout = R.layout.wxaccount_empty_layout;
    /**
     * From here on each field name equals its resource name, so searching for the resource name
     * also finds the constant.
     */
    public static final int wxaccount_fragment_bind_email = R.layout.wxaccount_fragment_bind_email;
    public static final int wxaccount_fragment_bind_phone = R.layout.wxaccount_fragment_bind_phone;
    public static final int wxaccount_fragment_email_reset_pwd = R.layout.wxaccount_fragment_email_reset_pwd;
    public static final int wxaccount_fragment_phone_reset_pwd = R.layout.wxaccount_fragment_phone_reset_pwd;
    public static final int wxaccount_fragment_register_email = R.layout.wxaccount_fragment_register_email;
    public static final int wxaccount_fragment_register_phone = R.layout.wxaccount_fragment_register_phone;
    public static final int wxaccount_layout_account_area_item = R.layout.wxaccount_layout_account_area_item;
    public static final int wxaccount_layout_account_auth_cn = R.layout.wxaccount_layout_account_auth_cn;
    public static final int wxaccount_layout_account_login_less_pwd_cn = R.layout.wxaccount_layout_account_login_less_pwd_cn;
    public static final int wxaccount_layout_account_login_pwd = R.layout.wxaccount_layout_account_login_pwd;
}
