/*
 * Holds the id of ivSearching; the private constructor blocks instantiation.
 */
package app.common.res;

import com.pelnemex.apowerwidgets.R;

/**
 * View ids of the common layouts (the pull-to-refresh header).
 */
public final class Ids {
    public static final int ivSearching = R.id.ivSearching;

    private Ids() {
    }
}
