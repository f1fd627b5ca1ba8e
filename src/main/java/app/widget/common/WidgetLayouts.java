/*
 * Lists twelve RemoteViews layout ids, four widget kinds (default, count, dial, elect) by three
 * sizes; the numeric suffix of each name is the size index, so choosing a layout means picking a
 * kind group and then the suffix.
 */
package app.widget.common;

import com.pelnemex.apowerwidgets.R;

/**
 * Home-screen widget (RemoteViews) layouts per kind and size: 0 large, 1 medium, 2 small.
 */
public final class WidgetLayouts {
    /**
     * All four groups list their sizes in the same 0, 1, 2 order.
     */
    public static final int defaultLayoutSize0 = R.layout.widget_default_size0;
    public static final int defaultLayoutSize1 = R.layout.widget_default_size1;
    public static final int defaultLayoutSize2 = R.layout.widget_default_size2;
    public static final int countLayoutSize0 = R.layout.widget_count_size0;
    public static final int countLayoutSize1 = R.layout.widget_count_size1;
    public static final int countLayoutSize2 = R.layout.widget_count_size2;
    public static final int dialLayoutSize0 = R.layout.widget_dial_size0;
    public static final int dialLayoutSize1 = R.layout.widget_dial_size1;
    public static final int dialLayoutSize2 = R.layout.widget_dial_size2;
    public static final int electLayoutSize0 = R.layout.widget_elect_size0;
    public static final int electLayoutSize1 = R.layout.widget_elect_size1;
    public static final int electLayoutSize2 = R.layout.widget_elect_size2;
}
