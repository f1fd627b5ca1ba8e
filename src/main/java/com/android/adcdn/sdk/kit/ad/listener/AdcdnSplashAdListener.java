/*
 * Splash ad callbacks, adding an exposure event to the shared ones.
 */
package com.android.adcdn.sdk.kit.ad.listener;

public interface AdcdnSplashAdListener extends AdcdnAdListener {
	//广告曝光
	void onADExposure();
}
