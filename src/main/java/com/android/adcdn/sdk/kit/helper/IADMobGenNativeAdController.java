/*
 * Contract for a native ad controller. loadAd takes the AdcdnNativeView, the ADIntent request data
 * and a show-window flag, reports through AdcdnNativeAdListener and returns a boolean. destroyAd
 * releases resources.
 */
package com.android.adcdn.sdk.kit.helper;

import com.android.adcdn.sdk.kit.ad.listener.AdcdnNativeAdListener;
import com.android.adcdn.sdk.kit.ad.nativead.AdcdnNativeView;

public interface IADMobGenNativeAdController {

    /**
     * load native ad
     *
     * @param adcdnNativeView
     */
    public boolean loadAd( AdcdnNativeView adcdnNativeView,ADIntent adData,boolean isShowWindow,
             AdcdnNativeAdListener adcdnNativeAdListener);

    /**
     * release resource
     */
    public void destroyAd();


}
