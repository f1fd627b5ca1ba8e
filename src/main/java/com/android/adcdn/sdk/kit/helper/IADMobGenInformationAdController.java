/*
 * Contract for loading an information ad with its ADIntent request data, reporting through
 * IADMobGenInformationAdCallBack, and releasing resources in destroyAd.
 */
package com.android.adcdn.sdk.kit.helper;

import com.android.adcdn.sdk.kit.ad.IADMobGenAd;

public interface IADMobGenInformationAdController {


    /**
     * loadAdMobInformationAd
     *
     * @param ad
     * @param adMobGenInformationAdCallBack
     */
    boolean loadAd(IADMobGenAd ad, ADIntent adData,
            IADMobGenInformationAdCallBack adMobGenInformationAdCallBack);

    /**
     * release resource
     */
    void destroyAd();

}
