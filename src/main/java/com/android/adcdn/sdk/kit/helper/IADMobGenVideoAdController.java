/*
 * Contract for a video ad controller. loadAd takes the view, the ADIntent request data, an
 * AdVideoSlot describing the request and a show-window flag. isReady reports whether caching has
 * completed and showAd displays the ad, alongside pause, resume and destroyAd.
 */
package com.android.adcdn.sdk.kit.helper;

import com.android.adcdn.sdk.kit.ad.listener.AdcdnVideoAdListener;
import com.android.adcdn.sdk.kit.ad.video.AdcdnVideoView;

public interface IADMobGenVideoAdController {

    /**
     * load video ad
     *
     * @param adcdnVideoView
     * @param adMobGenSplashAdListener
     */
    public boolean loadAd(AdcdnVideoView adcdnVideoView, ADIntent adData, AdVideoSlot adVideoSlot,
            boolean isShowWindow, AdcdnVideoAdListener adMobGenSplashAdListener);

    /**
     * release resource
     */
    public void destroyAd();

    /**
     * cache complete
     */
    boolean isReady();

    void pause();

    void resume();

    public void showAd();

}
