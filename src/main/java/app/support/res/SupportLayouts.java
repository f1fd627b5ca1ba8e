/*
 * Holds the support message dialog's layout id; the private constructor stops instantiation.
 */
package app.support.res;

import com.pelnemex.apowerwidgets.R;

/**
 * Layout ids of the support module (update dialog).
 */
public final class SupportLayouts {
    public static final int messageDialog = R.layout.support_message_dialog;

    private SupportLayouts() {
    }
}
