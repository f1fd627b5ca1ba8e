package com.android.adcdn.sdk.kit.helper;

import com.android.adcdn.sdk.kit.ad.information.AdcdnInformation;
import com.android.adcdn.sdk.kit.ad.information.IADMobGenInformation;

/**
 * Feeds the controller both the interface and concrete information objects plus an ADIntent. It
 * receives receive, exposure, click and failure events back.
 */
public interface IADMobGenInformationAdCallBack {

    /**
     * @return IADMobGenInformation
     */
    IADMobGenInformation getIadMobGenInformation();
    /**
     * @return AdMobGenInformation
     */
    AdcdnInformation getAdMobGenInformation();

    /**
     * Returns the per-request ADIntent, not an IADMobGenConfiguration.
     */
    ADIntent getConfiguration();

    /**
     * on ad receiv
     */
    void onADReceiv(IADMobGenInformationView adMobGenInformationView);

    /**
     * on ad exposure
     */
    void onADExposure();

    /**
     * on ad failed
     */
    void onADFailed(String requestId, String sdkName);


    /**
     * on ad click
     */
    void onADClick();


    boolean isWeb();
}
