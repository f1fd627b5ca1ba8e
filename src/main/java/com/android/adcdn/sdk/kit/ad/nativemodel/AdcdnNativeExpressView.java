/*
 * Holds the settings for one template native ad slot (application context, slot id, ad size,
 * listener and request count) and hands itself, together with the activity, to a
 * NativeExpressConfig controller that can read those values through the getters. Only the
 * activity's application context is kept here; the activity itself goes straight to the
 * controller. Size and count start unset because the controller exists from construction on, so
 * setADSize and setAdCount belong before loadAd. destroy sets the flag and has the controller
 * release itself before the reference is dropped, and isDestroy reflects only that flag, not the
 * activity state.
 */
package com.android.adcdn.sdk.kit.ad.nativemodel;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;

import com.android.adcdn.sdk.kit.ad.listener.AdcdnNativeExpressAdListener;
import com.android.adcdn.sdk.kit.controller.viewcontrol.NativeExpressConfig;
import com.android.adcdn.sdk.kit.helper.MyADSize;

/**
 * description: 信息流模版
 **/
@SuppressLint("ViewConstructor")
public class AdcdnNativeExpressView {
    /**
     * 信息流广告:1大图+2文字
     */
    public static final int NATIVE_1IMAGE_2TEXT = 4;
    /**
     * 信息流广告:2小图+2文字
     */
    public static final int NATIVE_2IMAGE_2TEXT = 1;
    /**
     * 信息流广告:3小图
     */
    public static final int NATIVE_3IMAGE = 3;
    /**
     * 信息流广告:视频
     */
    public static final int NATIVE_VIDEO = 2;

    private Context context;
    //广告尺寸
    private MyADSize myAdSize;
    /**
     * 广告位id
     **/
    private String adId;
    //信息流广告监听器
    private AdcdnNativeExpressAdListener loadListener;
    //广告请求数量
    private int adCount;
    //渲染控制器
    private NativeExpressConfig nativeConfig;
    /**
     * Set true only by destroy; isDestroy returns it unchanged.
     */
    private boolean isDestroy;

    /**
     * contructor
     *
     * @param activity
     * @param adId
     */
    public AdcdnNativeExpressView(Activity activity, String adId) {
        {
            this.context = activity.getApplicationContext();
            this.adId = adId;
        }
        // getParam returns this, so the controller receives an object that has no size, count or
        // listener yet.
        nativeConfig = new NativeExpressConfig(getParam(), activity);
    }

    /**
     * 销毁
     */
    public void destroy() {
        isDestroy = true;
        if (nativeConfig != null) {
            // The controller gets its own destroy call first, and then the reference is cleared; a
            // second destroy skips both because the field is then null.
            nativeConfig.destroy();
            nativeConfig = null;
        }
    }

    /**
     * 获取广告尺寸
     *
     * @return
     */
    public MyADSize getADSize() {
        return myAdSize;
    }

    /**
     * 广告请求数量
     *
     * @return
     */
    public int getAdCount() {
        return adCount;
    }

    /**
     * 广告位id
     *
     * @return
     */
    public String getAdId() {
        return adId;
    }

    public Context getApplicationContext() {
        return context;
    }

    /**
     * 获取监听
     *
     * @return
     */
    public AdcdnNativeExpressAdListener getLoadListener() {
        return loadListener;
    }

    /**
     * 是否销毁
     *
     * @return
     */
    public boolean isDestroy() {
        return isDestroy;
    }

    /**
     * 加载信息流模版广告
     */
    public void loadAd(AdcdnNativeExpressAdListener loadListener) {
        this.loadListener = loadListener;
        // The listener is stored first so it is in place when adLoad starts; this call must not
        // follow destroy, since nativeConfig is then null.
        nativeConfig.adLoad();
    }

    /**
     * 设置广告尺寸
     *
     * @param myAdSize
     */
    public void setADSize(MyADSize myAdSize) {
        this.myAdSize = myAdSize;
    }

    /**
     * set ad请求数量
     */
    public void setAdCount(int adCount) {
        this.adCount = adCount;
    }

    /**
     * Replaces the id given to the constructor; getAdId returns the latest value.
     */
    public void setAdId(String adId) {
        this.adId = adId;
    }

    public AdcdnNativeExpressView getParam() {
        return this;
    }

}
