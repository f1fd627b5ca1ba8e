/*
 * Holds the header layout id that goes with ivSearching in Ids; the private constructor blocks
 * instantiation.
 */
package app.common.res;

import com.pelnemex.apowerwidgets.R;

/**
 * Layout ids of the common layouts (the pull-to-refresh header).
 */
public final class Layouts {
    public static final int searchRefreshHeader = R.layout.view_search_refresh_head;

    private Layouts() {
    }
}
