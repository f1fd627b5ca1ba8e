/*
 * Collects the view ids that the main module's layouts declare, each copied from R.id. Some appear
 * twice, under an upper-case name and a camel-case one that read the same R.id field, so both
 * spellings refer to one view; other pairs look alike but read different ids. The binding classes
 * build their view-to-slot tables from these constants.
 */
package com.pelnemex.main;

/**
 * View ids of the main module's layouts.
 */
public final class ViewIds {
    public static final int tv1 = R.id.tv1;
    public static final int tv2 = R.id.tv2;
    public static final int mainImageview = R.id.mainImageview;
    public static final int adSplashContainer = R.id.adSplashContainer;
    public static final int tvAdTop = R.id.tvAdTop;
    public static final int llBottom = R.id.llBottom;
    public static final int vpMain = R.id.vpMain;
    public static final int bottomTab = R.id.bottomTab;
    public static final int firstTabLayout = R.id.firstTabLayout;
    public static final int viewPager = R.id.viewPager;
    public static final int llContent = R.id.llContent;
    public static final int tvContent = R.id.tvContent;
    public static final int tvAgree = R.id.tvAgree;
    public static final int tvDisagree = R.id.tvDisagree;
    public static final int secondTabLayout = R.id.secondTabLayout;
    public static final int viewPagerTemplate = R.id.viewPagerTemplate;
    public static final int pullRefresh = R.id.pullRefresh;
    public static final int llNetError = R.id.llNetError;
    public static final int tv_error_message = R.id.tv_error_message;
    public static final int tv_error_action = R.id.tv_error_action;
    public static final int fl_error_bg = R.id.fl_error_bg;
    public static final int tv_tag = R.id.tv_tag;
    public static final int iv_image = R.id.iv_image;
    public static final int rl_bg = R.id.rl_bg;
    public static final int rl_item = R.id.rl_item;
    public static final int tv_title = R.id.tv_title;
    public static final int iv_banner = R.id.iv_banner;
    public static final int iv_wallpaper = R.id.iv_wallpaper;
    public static final int iv_vip = R.id.iv_vip;
    public static final int rl_wallpaper = R.id.rl_wallpaper;
    /**
     * Not the same as llContent: this reads R.id.ll_content, a separate id.
     */
    public static final int ll_content = R.id.ll_content;
    /**
     * Alias of viewPager: both read R.id.viewPager.
     */
    public static final int VIEW_PAGER = R.id.viewPager;
    /**
     * Same id as llSetWallpaper below; STATUS_BAR and TV_TOAST likewise match statusBar and
     * tvToast.
     */
    public static final int LL_SET_WALLPAPER = R.id.llSetWallpaper;
    public static final int LL_GET_LOCK_WALLPAPER = R.id.llGetLockWallpaper;
    public static final int LL_DOWNLOAD = R.id.llDownload;
    public static final int LL_WALLPAPER_SETTING = R.id.llWallpaperSetting;
    public static final int TV_TOAST = R.id.tvToast;
    public static final int STATUS_BAR = R.id.statusBar;
    public static final int RL_TITLE = R.id.rlTitle;
    public static final int IV_BACK = R.id.ivBack;
    /**
     * Reads R.id.tvTitle, a different id from tv_title above.
     */
    public static final int TV_TITLE = R.id.tvTitle;
    public static final int IMAGE_VIEW = R.id.imageView;
    /**
     * Camel-case copies of ids already listed in upper case; either name may be used.
     */
    public static final int llSetWallpaper = R.id.llSetWallpaper;
    public static final int statusBar = R.id.statusBar;
    public static final int tvToast = R.id.tvToast;
    public static final int desktop_bar = R.id.desktop_bar;
    public static final int lock_bar = R.id.lock_bar;
    public static final int iv_clock = R.id.iv_clock;
    public static final int iv_wallet = R.id.iv_wallet;
    public static final int iv_pic_library = R.id.iv_pic_library;
    public static final int iv_setting = R.id.iv_setting;
    public static final int iv_call = R.id.iv_call;
    public static final int iv_message = R.id.iv_message;
    public static final int iv_brower = R.id.iv_brower;
    public static final int iv_camera = R.id.iv_camera;
    public static final int viewPagerWallpaper = R.id.viewPagerWallpaper;
    public static final int recyclerView = R.id.recyclerView;
    public static final int ivScreenShot = R.id.ivScreenShot;

    private ViewIds() {
    }
}
