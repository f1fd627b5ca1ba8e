/*
 * Holds the single policy text id, which is resolved through a Context to get the text.
 */
package app.base;

import com.pelnemex.apowerwidgets.R;

/**
 * String ids of the account screens, under the names this package's callers use.
 */
public final class StringRes {
    public static final int POLICY_TEXT = R.string.acc__p_o_l_i_c_y__t_e_x_t;
}
