package com.android.adcdn.sdk.kit.ad.listener;

import com.android.adcdn.sdk.kit.helper.AdVideoSlot;

public interface AdcdnVideoAdListener {
	/**
	 * 请求广告加载成功后回调
	 */
	void onVideoDownloadSuccess();


	/**
	 * 请求广告加载失败后回调
	 */
	void onVideoDownloadFailed();

	/**
	 * 广告播放完成后回调
	 */
	void playCompletion();


	/**
	 * 广告播放异常后回调
	 */
	void onAdFailed(String code, String errorMsg);

	/**
	 * 广告数据校验
	 * @param rewardVerify 是否是有效展示
	 * @param slot 广告配置信息
	 */
	void onRewardVerify(boolean rewardVerify, AdVideoSlot slot);

	/**
	 * 广告关闭
	 */
	void onAdClose();


	/**
	 * 视频广告点击回调
	 */
	void onAdClick();


	void onAdShow();

}
