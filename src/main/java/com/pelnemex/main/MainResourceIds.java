/*
 * Holds four resource ids as fixed int literals rather than references to generated R fields.
 */
package com.pelnemex.main;

public final class MainResourceIds {
    public static final int mainLayoutResId = 2131165387;
    public static final int mainIconResId = 2131165413;
    public static final int mainImageResId = 2131165632;
    public static final int mainBannerResId = 2131165679;
}
