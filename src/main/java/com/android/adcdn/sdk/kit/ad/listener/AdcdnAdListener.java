/*
 * Shared callbacks for load failure, load success, click and close of splash, banner and insert
 * ads.
 */
package com.android.adcdn.sdk.kit.ad.listener;

/**
 * 适用于开屏、横幅和插屏广告
 */
public interface AdcdnAdListener {

	
	/**
	 * 加载失败
	 */
	void onADFailed(String code, String error);
	
	/**
	 * 成功获取广告数据
	 */
	void onADReceiv();
	
	/**
	 * 广告被点击
	 */
	void onADClick();

	void onAdClose();
}
