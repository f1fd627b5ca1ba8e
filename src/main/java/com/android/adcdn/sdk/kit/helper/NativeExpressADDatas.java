package com.android.adcdn.sdk.kit.helper;

import android.view.View;

/**
 * Offers only render and view access, with no destroy call, unlike NativeModelADDatas.
 */
public interface NativeExpressADDatas {
     View getADView(); // 返回渲染的广告视图
     void render(); // 渲染广告,即 View 展示的开始
}
