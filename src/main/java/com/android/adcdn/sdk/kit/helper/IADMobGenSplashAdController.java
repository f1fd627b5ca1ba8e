/*
 * Contract for a splash ad controller. createSplashContainer builds a RelativeLayout for the ad
 * and takes an isScale flag, and loadAd takes a container such as that one together with the
 * ADIntent request data. loadAd reports through AdcdnSplashAdListener and returns a boolean, and
 * destroyAd releases resources.
 */
package com.android.adcdn.sdk.kit.helper;

import android.widget.RelativeLayout;

import com.android.adcdn.sdk.kit.ad.IADMobGenAd;
import com.android.adcdn.sdk.kit.ad.listener.AdcdnSplashAdListener;

public interface IADMobGenSplashAdController {




    /**
     * createSplashContainer
     *
     * @param ad
     * @param isScale
     */
    public RelativeLayout createSplashContainer(IADMobGenAd ad,boolean isScale);

    /**
     * loadAdMobGenSplash
     *
     * @param containerView
     * @param adcdnSplashAdListener
     */
    public boolean loadAd(IADMobGenAd ad, RelativeLayout containerView, ADIntent adData,
             AdcdnSplashAdListener adcdnSplashAdListener);

    /**
     * release resource
     */
    public void destroyAd();


}
