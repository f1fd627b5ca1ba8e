/*
 * Contract for a native express ad controller. loadAd takes a Context, the AdcdnNativeExpressView,
 * the ADIntent request data and an isBrow flag, reports through AdcdnNativeExpressAdListener and
 * returns a boolean. destroyAd releases resources.
 */
package com.android.adcdn.sdk.kit.helper;

import android.content.Context;

import com.android.adcdn.sdk.kit.ad.listener.AdcdnNativeExpressAdListener;
import com.android.adcdn.sdk.kit.ad.nativemodel.AdcdnNativeExpressView;

public interface NativeAdExpressController {
    /**
     * @param activity
     * @param adcdnNativeExpressView
     * @param adcdnNativeExpressAdListener
     */
    public boolean loadAd(Context activity, AdcdnNativeExpressView adcdnNativeExpressView, ADIntent adMobGenSmartAdData,
             boolean isBrow, AdcdnNativeExpressAdListener adcdnNativeExpressAdListener);

    /**
     * release resource
     */
    public void destroyAd();

}
