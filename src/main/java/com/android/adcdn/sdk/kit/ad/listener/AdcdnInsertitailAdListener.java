/*
 * Insert ad callbacks that add open, video skip and complete, exposure, and leave-app events.
 */
package com.android.adcdn.sdk.kit.ad.listener;

public interface AdcdnInsertitailAdListener extends AdcdnAdListener {
	void onADOpen(); //插屏广告展示成功。

	void onSkippedVideo();//视频被跳过。
	void onVideoComplete();//视频播放完成。

	void onADExposure();//广告曝光
	void onADLeftApplication();//插屏广告已经离开当前应用
}
