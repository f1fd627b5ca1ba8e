/*
 * Holds the main module's string resource ids, each copied from the R.string field of the same
 * name.
 */
package com.pelnemex.main;

/**
 * String resource ids of the main module.
 */
public final class StringIds {
    public static final int home_tab_template = R.string.home_tab_template;
    public static final int home_tab_wallpaper = R.string.home_tab_wallpaper;
    public static final int terms_of_service = R.string.terms_of_service;
    public static final int privacy_policy = R.string.privacy_policy;
    /**
     * Error texts come in pairs, a message plus the label of its action: one pair for a failed
     * load and one for no network.
     */
    public static final int error_load_failed_message = R.string.error_load_failed_message;
    public static final int error_load_failed_action = R.string.error_load_failed_action;
    public static final int error_no_network_message = R.string.error_no_network_message;
    public static final int error_no_network_action = R.string.error_no_network_action;

    public static final int main_wallpaper_preview_desktop = R.string.main_wallpaper_preview_desktop;
    private StringIds() {
    }
}
