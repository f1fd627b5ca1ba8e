/*
 * Relays banner ad callbacks to the listener of an AdcdnBannerView through the shared
 * AdcdnAdListenerImp base, which gets the view, ADIntent, click flag and the "bannerPic" label.
 */
package com.android.adcdn.sdk.kit.controller.imp;

import com.android.adcdn.sdk.kit.ad.banner.AdcdnBannerView;
import com.android.adcdn.sdk.kit.ad.listener.AdcdnBannerAdListener;
import com.android.adcdn.sdk.kit.helper.ADIntent;
import com.android.adcdn.sdk.utils.AdcdnLogTool;

public class AdcdnBannerAdListenerImp extends AdcdnAdListenerImp<AdcdnBannerView> implements AdcdnBannerAdListener {

    public AdcdnBannerAdListenerImp(AdcdnBannerView adcdnBannerView, ADIntent adIntent, boolean needClick) {
        super(adcdnBannerView, adIntent, needClick,"bannerPic");
    }

    @Override
    public void onADExposure() {
        AdcdnLogTool.show(sdkName+"_onADExposure");
        // Reset on every exposure, before the view's listener is told.
        nativeClicked = false;
        if (listenerNotNull()) {
            weakReference.get().getListener().onADExposure();
        }
    }
}
