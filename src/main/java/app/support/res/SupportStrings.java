/*
 * Holds two string ids for the update check, a new-version title and an error tip; the class
 * cannot be instantiated.
 */
package app.support.res;

import com.pelnemex.apowerwidgets.R;

/**
 * String ids of the support module (update check).
 */
public final class SupportStrings {
    public static final int newVersionTitle = R.string.support_new_version_title;
    public static final int updateErrorTip = R.string.support_update_error_tip;

    private SupportStrings() {
    }
}
