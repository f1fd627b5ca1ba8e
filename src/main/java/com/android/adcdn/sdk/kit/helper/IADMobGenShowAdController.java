package com.android.adcdn.sdk.kit.helper;

import android.content.Context;

/**
 * 显示广告控制类
 */


public interface IADMobGenShowAdController {


    /**
     * loadAdMobShowAd
     *
     * @param activity
     * @param bannerId
     */
     void loadAdMobShowAd(Context activity, String bannerId);











}
