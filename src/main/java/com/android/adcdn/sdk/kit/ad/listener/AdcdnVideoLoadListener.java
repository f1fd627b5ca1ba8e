/*
 * Video ad load outcome: success, or failure with a message.
 */
package com.android.adcdn.sdk.kit.ad.listener;

public interface AdcdnVideoLoadListener {
	/**
	 * 广告加载成功
	 */
	void onLoadSucceed();

	/**
	 * 广告加载失败
	 */
	void onLoadFailed(String msg);



}
