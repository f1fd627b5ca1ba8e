package com.android.adcdn.sdk.kit.helper;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Plain data for a self-rendered native ad. The host lays out title, images and icon itself, then
 * registers its container.
 */
public interface NativeADDatas {
    int getAdPatternType(); // 广告类型

    String getTitle(); // 广告标题
    String getDesc(); //广告描述
    String getIconUrl(); // 广告 icon 的 Url 地址
    String getSource(); // 广告来源
    String getImgUrl(); // 图文混排类型展示的大图 Url 地址
    List<String> getImgList(); // 组图类型: 多张图展示的数组

    String getAdMarkText();//获取广告标识
    String getAdMarkUrl();//获取广告标识的地址

    View getAdView(); // 返回渲染的广告视图
    /**
     * The listener's callbacks carry a NativeADDatas, so one listener can serve several ads.
     */
    void registerViewForInteraction(ViewGroup adContaienr, AdInteractionListener adInteractionListener); // 给广告视图注册交互逻辑
    public interface AdInteractionListener {
        void onAdClicked(NativeADDatas datas);

        void onAdShow(NativeADDatas datas);
    }
}
