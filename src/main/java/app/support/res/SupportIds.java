/*
 * Names the four view ids of the support message dialog; the private constructor keeps the class
 * from being instantiated, so only its constants are used.
 */
package app.support.res;

import com.pelnemex.apowerwidgets.R;

/**
 * View ids of the support module's message dialog.
 */
public final class SupportIds {
    public static final int title = R.id.support_title;
    public static final int confirm = R.id.support_confirm;
    public static final int cancel = R.id.support_cancel;
    public static final int content = R.id.support_content;

    private SupportIds() {
    }
}
