/*
 * A single layout id, widget_temp_activity, read from R.layout.
 */
package app.modules.common;

import com.pelnemex.apowerwidgets.R;

/**
 * Layouts of the shared module screens.
 */
public final class Layouts {
    public static final int tempActivity = R.layout.widget_temp_activity;
}
