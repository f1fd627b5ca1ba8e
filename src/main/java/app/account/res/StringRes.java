/*
 * Button labels as string ids, resolved through a Context before use.
 */
package app.account.res;

import com.pelnemex.apowerwidgets.R;

/**
 * String ids of the policy page's SSL dialog.
 */
public final class StringRes {
    public static final int confirm = R.string.acc_confirm;
    public static final int cancel = R.string.acc_cancel;
}
