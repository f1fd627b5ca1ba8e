/*
 * Native ad callbacks that deliver a list of ad data objects or an error code and message.
 */
package com.android.adcdn.sdk.kit.ad.listener;

import com.android.adcdn.sdk.kit.helper.NativeADDatas;

import java.util.List;

public interface AdcdnNativeAdListener {

	/**
	 * 成功的得到的广告数据
	 */
	void onADLoaded(List<NativeADDatas> adList);

	/**
	 * native广告加载失败的回调
	 *
	 * @param e 错误信息
	 */
	void onADError(String code, String e);


}
