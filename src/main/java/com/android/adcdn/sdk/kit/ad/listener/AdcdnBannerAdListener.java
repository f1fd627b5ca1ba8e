/*
 * Banner ad callbacks, adding an exposure event to the shared ones.
 */
package com.android.adcdn.sdk.kit.ad.listener;

public interface AdcdnBannerAdListener extends AdcdnAdListener {
	void onADExposure();
}
