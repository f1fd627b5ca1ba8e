/*
 * Base class for information ad listeners that takes away the shared no-argument receive, click
 * and close callbacks. They are final and do nothing, so subclasses handle the
 * IADMobGenInformation versions instead.
 */
package com.android.adcdn.sdk.kit.ad.listener;

public abstract class SimpleAdcdnInformationAdListener implements AdcdnInformationAdListener {

	/**
	 * 信息流广告数据加载完成，可以调用render()触发渲染了。
	 */
	@Override
	public final void onADReceiv() {}

	/**
	 * 广告被点击
	 */
	@Override
	public final void onADClick() {}

	@Override
	public final void onAdClose() {}
}
