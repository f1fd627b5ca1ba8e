/*
 * Uses a shared-preferences flag to track whether the terms dialog still needs to be shown. The
 * flag defaults to true, so the dialog is due until markTermsShown stores false. Any exception
 * while reading gives false.
 */
package app.terms;

import android.content.Context;

import com.blankj.utilcode.util.SPUtils;

public class TermsHelper {

    public static final String FLAG_SHOW_TERMS_DIALOG = "FLAG_SHOW_TERMS_DIALOG";

    public static boolean shouldShowTerms(Context context) {
        try {
            boolean show = SPUtils.getInstance().getBoolean(FLAG_SHOW_TERMS_DIALOG, true);
            if (isTermsSupported(context) && show) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();

            return false;
        }
    }

    public static void markTermsShown() {
        SPUtils.getInstance().put(FLAG_SHOW_TERMS_DIALOG, false);
    }

    /**
     * Returns true in every case, so shouldShowTerms depends only on the stored flag.
     */
    public static boolean isTermsSupported(Context context) {
        return true;
    }
}
