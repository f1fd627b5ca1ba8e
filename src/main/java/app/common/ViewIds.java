/*
 * One id per footer state view, each named exactly as its resource.
 */
package app.common;

import com.pelnemex.apowerwidgets.R;

/**
 * View ids of the common layouts (the load-more footer).
 */
public final class ViewIds {
    public static final int loading = R.id.loading;
    public static final int loadFail = R.id.loadFail;
    public static final int loadEnd = R.id.loadEnd;
}
