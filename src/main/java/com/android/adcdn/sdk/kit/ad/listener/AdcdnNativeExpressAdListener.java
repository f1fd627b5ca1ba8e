/*
 * Native express ad callbacks: a list of loaded ads, an error, then render, click, close and
 * exposure events, each carrying the ad's view.
 */
package com.android.adcdn.sdk.kit.ad.listener;

import android.view.View;

import com.android.adcdn.sdk.kit.helper.NativeExpressADDatas;

import java.util.List;

public interface AdcdnNativeExpressAdListener {

	/**
	 * 成功的得到的广告数据
	 */
	void onADLoaded(List<NativeExpressADDatas> adList);

	/**
	 * native广告加载失败的回调
	 *
	 * @param e 错误信息
	 */
	void onADError(String code, String e);

	/**
	 * 相关事件回调时view为对应的广告视图
	 **/
	void onRenderSuccess(View view);
	void onClicked(View view);

	void onAdClose(View view);
	/**
	 * Implementations may throw InterruptedException from this callback.
	 */
	void onExposured(View view)throws InterruptedException;


}
