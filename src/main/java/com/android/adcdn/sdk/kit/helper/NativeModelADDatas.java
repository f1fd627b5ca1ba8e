package com.android.adcdn.sdk.kit.helper;

import android.view.View;

/**
 * Unlike NativeExpressADDatas, the host owns destroy and must report exposure and clicks itself.
 */
public interface NativeModelADDatas {
    void render(); // 渲染广告,即 View 展示的开始
    View getADView(); // 返回渲染的广告视图
    void destroy(); // 调用 destroy 销毁广告
    void onExposured(View nativeADView); // 视图被曝光了，需要在这里调用(重要: 注意优化代码避免多次调用)
    void onClicked(View nativeADView); // 视图被点击了，需要在这里调用(重要: 注意优化代码避免多次调用)

}
