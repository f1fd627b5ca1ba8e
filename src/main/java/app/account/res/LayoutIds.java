/*
 * Layout ids kept under their resource names and read from the generated R class when the class
 * initialises; account.ui.res has another class with this simple name that holds other layouts, so
 * the import's package decides which one a caller gets.
 */
package app.account.res;

import com.pelnemex.apowerwidgets.R;

/**
 * Holds the layout ids of the account screens' layouts, as the binding classes name them.
 */
public final class LayoutIds {
    public static final int wxaccount_layout_account_login_pwd_cn = R.layout.wxaccount_layout_account_login_pwd_cn;
    public static final int wxaccount_layout_account_register = R.layout.wxaccount_layout_account_register;
    public static final int wxaccount_layout_account_reset_password = R.layout.wxaccount_layout_account_reset_password;
    public static final int wxaccount_layout_account_title = R.layout.wxaccount_layout_account_title;
    public static final int wxaccount_loading_dialog = R.layout.wxaccount_loading_dialog;
    public static final int wxaccount_third_login_item = R.layout.wxaccount_third_login_item;
}
