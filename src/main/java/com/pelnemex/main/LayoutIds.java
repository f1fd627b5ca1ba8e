package com.pelnemex.main;

/**
 * Layout resource ids of the main module.
 */
public final class LayoutIds {
    public static final int main_activity_splash = R.layout.main_activity_splash;
    public static final int splash = R.layout.main_activity_splash;
    public static final int main_activity_main = R.layout.main_activity_main;
    public static final int main = R.layout.main_activity_main;
    public static final int fragment_home = R.layout.fragment_home;
    public static final int fragment_policy_dialog = R.layout.fragment_policy_dialog;
    public static final int main_fragment_template = R.layout.main_fragment_template;
    public static final int item_tag = R.layout.item_tag;
    public static final int main_dialog_bottom_layout = R.layout.main_dialog_bottom_layout;
    public static final int item_product = R.layout.item_product;
    public static final int item_banner = R.layout.item_banner;
    public static final int item_wallpaper = R.layout.item_wallpaper;
    public static final int TABLET_TEMPLATE_DETAIL = R.layout.main_activity_tablet_template_detail;

    private LayoutIds() {
    }
}
