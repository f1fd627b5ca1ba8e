package com.android.adcdn.sdk.kit.helper;

import com.android.adcdn.sdk.kit.ad.listener.AdcdnNativeModelAdListener;
import com.android.adcdn.sdk.kit.ad.nativemodel.AdcdnNativeModelView;

/**
 * smart model ad control interface
 */
public interface NativeAdModelController {
    /**
     * @param adcdnNativeModelView
     * @param adcdnNativeModelAdListener
     */
    boolean loadAd(AdcdnNativeModelView adcdnNativeModelView, ADIntent adMobGenSmartAdData,boolean isBrow,
                            AdcdnNativeModelAdListener adcdnNativeModelAdListener);

    /**
     * release resource
     */
    void destroyAd();

}
