/*
 * One drawable id, passed where a drawable resource is expected, such as setImageResource.
 */
package app.common;

import com.pelnemex.apowerwidgets.R;

/**
 * Drawable ids of the common views (the load-more footer's loading image).
 */
public final class DrawableIds {
    public static final int layout_terms_dialog = R.drawable.widget_load_more_loading;
}
