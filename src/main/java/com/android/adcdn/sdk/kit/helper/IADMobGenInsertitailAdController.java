/*
 * Contract for an insert ad controller. loadAd takes the AdcdnInsertView, the ADIntent request
 * data and a show-window flag, reports through AdcdnInsertitailAdListener and returns a boolean.
 * destroyAd releases resources.
 */
package com.android.adcdn.sdk.kit.helper;

import com.android.adcdn.sdk.kit.ad.insert.AdcdnInsertView;
import com.android.adcdn.sdk.kit.ad.listener.AdcdnInsertitailAdListener;

public interface IADMobGenInsertitailAdController {

    /**
     * load insert ad
     *
     * @param adcdnInsertView
     * @param adcdnNativeAdListener
     */
    public boolean loadAd(AdcdnInsertView adcdnInsertView, ADIntent adData,boolean isShowWindow,
             AdcdnInsertitailAdListener adcdnNativeAdListener);

    /**
     * release resource
     */
    public void destroyAd();


}
