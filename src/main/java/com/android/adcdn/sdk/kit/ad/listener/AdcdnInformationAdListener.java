/*
 * Information-flow ad callbacks that pass the ad object to success, exposure and click events.
 */
package com.android.adcdn.sdk.kit.ad.listener;

import com.android.adcdn.sdk.kit.ad.information.IADMobGenInformation;

public interface AdcdnInformationAdListener extends AdcdnAdListener {

	/**
	 * 信息流广告数据加载完成，可以调用render()触发渲染了。
	 */
	void onADReceiv(IADMobGenInformation information);

	/**
	 * Called with the same information ad object that was shown.
	 */
	void onADExposure(IADMobGenInformation information);

	/**
	 * 广告被点击
	 */
	void onADClick(IADMobGenInformation information);

}
