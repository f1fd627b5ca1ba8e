/*
 * Collects the main module's layout resource ids in one holder, each copied from an R.layout
 * field; several names are aliases that hold the very same id, so code comparing ids sees them as
 * equal.
 */
package com.pelnemex.main;

/**
 * Layout resource ids of the main module.
 */
public final class LayoutIds {
    public static final int main_activity_splash = R.layout.main_activity_splash;
    /**
     * Alias of main_activity_splash: both read R.layout.main_activity_splash.
     */
    public static final int splash = R.layout.main_activity_splash;
    public static final int main_activity_main = R.layout.main_activity_main;
    /**
     * Alias of main_activity_main, reading the same R field.
     */
    public static final int main = R.layout.main_activity_main;
    public static final int fragment_home = R.layout.fragment_home;
    public static final int fragment_policy_dialog = R.layout.fragment_policy_dialog;
    public static final int main_fragment_template = R.layout.main_fragment_template;
    public static final int item_tag = R.layout.item_tag;
    public static final int main_dialog_bottom_layout = R.layout.main_dialog_bottom_layout;
    public static final int item_product = R.layout.item_product;
    public static final int item_banner = R.layout.item_banner;
    public static final int item_wallpaper = R.layout.item_wallpaper;
    /**
     * Field names here differ from the resource names: staticWallpaperDetail reads
     * main_activity_static_wallpaper_detail and dynamicWallpaperDetail its dynamic counterpart.
     */
    public static final int staticWallpaperDetail = R.layout.main_activity_static_wallpaper_detail;
    public static final int dynamicWallpaperDetail = R.layout.main_activity_dynamic_wallpaper_detail;
    /**
     * The upper-case names hold layouts prefixed main_activity_tablet_, apart from the resource
     * names they copy.
     */
    public static final int TABLET_STATIC_WALLPAPER_DETAIL = R.layout.main_activity_tablet_static_wallpaper_detail;
    public static final int TABLET_PREVIEW = R.layout.main_activity_tablet_preview;
    public static final int main_layout_desktop_preview = R.layout.main_layout_desktop_preview;
    public static final int main_layout_lock_preview = R.layout.main_layout_lock_preview;
    public static final int fragment_wallpaper = R.layout.fragment_wallpaper;
    public static final int fragment_static_wallpaper_list = R.layout.fragment_static_wallpaper_list;
    public static final int main_fragment_wallpaper_list = R.layout.main_fragment_wallpaper_list;
    public static final int layout_screen_shot = R.layout.layout_screen_shot;
    /**
     * Another main_activity_tablet_ layout under an upper-case field name.
     */
    public static final int TABLET_TEMPLATE_DETAIL = R.layout.main_activity_tablet_template_detail;

    private LayoutIds() {
    }
}
