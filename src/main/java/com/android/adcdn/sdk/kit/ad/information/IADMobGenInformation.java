/*
 * Contract for a loaded information-flow ad: render it, get its view and type, report exposure,
 * and destroy it.
 */
package com.android.adcdn.sdk.kit.ad.information;

import android.view.View;

public interface IADMobGenInformation {
	    /**
     * 信息流广告调用render()，尝试加载或渲染广告。
     */
	 void render();

	boolean isDestroy();

	/**
	 * 获取信息流广告类型
	 *
	 * @return 广告类型
	 */
	int getInformationAdType();
	/**
	 * The view to add to the layout once the ad is rendered.
	 */
	View getInformationAdView();

	void destroy();
	/**
	 * 信息流广告展示给用户时调用此方法进行曝光统计。
	 */
	void onExposured();
}
