/*
 * Ad placement codes in two forms: int type codes from 1000 to 1009, and string type names. The
 * banner view passes TYPE_BANNER to its base constructor, and the insert view passes TYPE_INSERT.
 */
package com.android.adcdn.sdk.kit.ad.constant;

/**
 * 广告位置常量
 */
public class ADMobGenAdType {
    /**
     * Each int code is distinct, so a single int tells the base view which kind of ad it holds.
     */
    public static final int TYPE_SPLASH=1000;//开屏
    /**
     * The code AdcdnBannerView passes to BaseBannerView.
     */
    public static final int TYPE_BANNER=1001;//横幅
    public static final int TYPE_INFORMATION=1002;//自定义信息流 （模板转渲染）
    public static final int TYPE_INFORMATION_ONLY_IMAGE=1003;//纯图片信息流模型（模板转渲染）
    public static final int TYPE_INFORMATION_VERTICALPICFLOW=1004;//纵向图片模板信息流模型（模板转渲染）
    public static final int TYPE_INFORMATION_RIGHTPICFLOW=1005;//右侧图片模板信息流广告模型（模板转渲染）
    public static final int TYPE_INFORMATION_BOTTOMPICFLOW=1006;//上方图片模板信息流广告模型（模板转渲染）
    public static final int TYPE_INFORMATION_LEFTPICFLOW=1007;//左侧图片模板信息流广告模型（模板转渲染）
    /**
     * The code AdcdnInsertView passes to BaseBannerView.
     */
    public static final int TYPE_INSERT=1008;//插屏
    /**
     * The highest int code; the string names below have no matching int for the small and big
     * variants.
     */
    public static final int TYPE_VIDEO=1009;//视频
	
	/* 字符串类型表示方式 */

    //开屏
    public static final String STR_TYPE_SPLASH = "openPic";
    //插屏
    public static final String STR_TYPE_INSERT = "flowPic";
    //横幅
    public static final String STR_TYPE_BANNER = "bannerPic";
	//信息流自渲染
    public static final String STR_TYPE_INFORMATION = "nativePicD";
	//信息流自渲染
	public static final String STR_TYPE_INFORMATION_SMALL = "nativePicS";
	//信息流自渲染
	public static final String STR_TYPE_INFORMATION_BIG = "nativePicB";

	//信息流自渲染
	public static final String STR_TYPE_INFORMATION_RIGHT = "nativePicR";

	//信息流自渲染
	public static final String STR_TYPE_INFORMATION_UP = "nativePicU";

	//信息流自渲染
	public static final String STR_TYPE_INFORMATION_LEFT = "nativePicL";

	//视频广告
	public static final String STR_TYPE_VIDEO = "adVideo";

}
