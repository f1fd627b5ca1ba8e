/*
 * Native model ad callbacks: a single data object on success, an error code and message, then
 * close, click and exposure events.
 */
package com.android.adcdn.sdk.kit.ad.listener;

import com.android.adcdn.sdk.kit.helper.NativeModelADDatas;

public interface AdcdnNativeModelAdListener {

	/**
	 * 成功的得到的广告数据
	 */
	void onADReceiv(NativeModelADDatas nativeModelADDatas);

	/**
	 * native广告加载失败的回调
	 *
	 * @param e 错误信息
	 */
	void onADError(String code, String e);

	void onAdClose();

	void onClicked();

	void onExposured();
}
