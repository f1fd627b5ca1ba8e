/*
 * Full-screen video ad callbacks covering error, cache, completion, skip, show, close and bar
 * click.
 */
package com.android.adcdn.sdk.kit.ad.listener;

public interface AdcdnVideoFullAdListener {

	void onError(String code, String msg);

	/**
	 * 全屏视频素材缓存成功
	 */
	void onFullScreenVideoCached();


	/**
	 * 视频播放完毕
	 */
	void onVideoComplete();

	/**
	 * 全屏视频跳过播放
	 */
	void onSkippedVideo();

	/**
	 * 全屏视频页面展示
	 */
	void onAdShow();
	/**
	 * 全屏视频广告页面关闭
	 */
	void onAdClose();
	/**
	 * 全屏视频AdBar点击
	 */
	void onAdVideoBarClick();

}
