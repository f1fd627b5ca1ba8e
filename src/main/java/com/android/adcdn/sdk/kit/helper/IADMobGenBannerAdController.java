/*
 * Contract for a banner ad controller. createBannerContainer builds a RelativeLayout for an ad,
 * and loadAd takes such a container with the ADIntent request data and a show-window flag, reports
 * through the listener and returns a boolean. destroyAd releases resources.
 */
package com.android.adcdn.sdk.kit.helper;

import android.widget.RelativeLayout;

import com.android.adcdn.sdk.kit.ad.IADMobGenAd;
import com.android.adcdn.sdk.kit.ad.listener.AdcdnBannerAdListener;

public interface IADMobGenBannerAdController {

    /**
     * createBannerContainer
     *
     * @param ad
     */
    public RelativeLayout createBannerContainer(IADMobGenAd ad);

    /**
     * load banner ad
     *
     * @param containerView
     * @param adcdnBannerAdListener
     */
    public boolean loadAd(IADMobGenAd ad, RelativeLayout containerView, ADIntent adData,boolean isShowWindow,
            AdcdnBannerAdListener adcdnBannerAdListener);

    /**
     * release resource
     */
    public void destroyAd();


}
