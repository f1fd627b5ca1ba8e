/*
 * String names for the ad platforms, used as plain string constants.
 */
package com.android.adcdn.sdk.kit.ad.constant;

/**
 * 平台常量
 */
public class ADMobGenAdPlaforms {
    /**
     * Values differ in case ("AdMob", "Addam"), so compare them exactly as written.
     */
    public static final String PLAFORM_ADMOB="AdMob";
    public static final String PLAFORM_TOUTIAO="toutiao";
    public static final String PLAFORM_BAIDU="baidu";
    public static final String PLAFORM_GDT="gdt";
    public static final String PLAFORM_MIMENG="mimeng";
    public static final String PLAFORM_DAMENG="Addam";
    public static final String PLAFORM_KUAIGUO="kuaiguo";
	public static final String PLAFORM_YOUDAO="youdao";
	public static final String PLAFORM_XUNFEI="xunfei";
}
