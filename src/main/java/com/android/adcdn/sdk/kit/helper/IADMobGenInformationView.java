package com.android.adcdn.sdk.kit.helper;

import android.view.View;

/**
 * One information ad view together with its lifecycle calls: render, onExposured and destroy.
 */
public interface IADMobGenInformationView {

    /**
     * get information ad view
     * @return
     */
    public View getInformationAdView();

    /**
     * destroy view
     */
    public void destroy();

    /**
     * render
     */

    public void render();

    /**
     * get sdk name
     */
    String getSdkName();

    /**
     * onExposured
     */
    public void onExposured();



}
