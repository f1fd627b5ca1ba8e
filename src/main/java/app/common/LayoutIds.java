/*
 * Collects layout resource ids as integer constants; layout_load_more is read from the generated R
 * class rather than written as a literal.
 */
package app.common;

/**
 * @description 本模块使用的资源id
 */
public final class LayoutIds{
    public static final int layoutWallpaperPreview = 2131558413;
    public static final int layoutProgressDialog = 2131558418;
    public static final int layoutRewardTip = 2131558423;
    public static final int layoutTermsDialog = 2131558488;
    public static final int layout_load_more = com.pelnemex.apowerwidgets.R.layout.layout_load_more;
}
