/*
 * Holds the settings for one static template native ad slot (activity, application context, slot
 * id, ad size and listener) and passes itself to a NativeModelConfig controller that can read them
 * through the getters. Unlike the feed views, it has no request count. loadAd stores the listener
 * and then starts the controller's load. destroy marks the object destroyed and drops the
 * controller without calling into it, and isDestroy is true after destroy or once the activity is
 * null or finishing.
 */
package com.android.adcdn.sdk.kit.ad.nativemodel;

import android.app.Activity;
import android.content.Context;

import com.android.adcdn.sdk.kit.ad.listener.AdcdnNativeModelAdListener;
import com.android.adcdn.sdk.kit.controller.viewcontrol.NativeModelConfig;
import com.android.adcdn.sdk.kit.helper.MyADSize;

/**
 * description: 信息流模版静态
 **/
public class AdcdnNativeModelView {
    /**
     * 信息流静态广告:1大图+2文字
     */
    public static final int NATIVE_1IMAGE_2TEXT = 4;
    /**
     * 信息流静态广告:2小图+2文字
     */
    public static final int NATIVE_2IMAGE_2TEXT = 1;
    /**
     * 信息流静态广告:3小图
     */
    public static final int NATIVE_3IMAGE = 3;
    /**
     * 信息流静态广告:视频
     */
    public static final int NATIVE_VIDEO = 2;

    /**
     * Kept so isDestroy can check whether the activity is finishing, and returned by getActivity.
     */
    private Activity activity;
    private Context context;
    //广告尺寸
    private MyADSize myAdSize;
    /**
     * 广告位id
     **/
    private String adId;
    //信息流静态广告监听器
    private AdcdnNativeModelAdListener loadListener;
    //渲染控制器
    private NativeModelConfig nativeConfig;

    private boolean isDestroy;

    /**
     * contructor
     *
     * @param activity
     * @param adId
     */
    public AdcdnNativeModelView(Activity activity, String adId) {
        {
            this.activity = activity;
            // A null activity throws here, since its application context is read at once.
            this.context = activity.getApplicationContext();
            this.adId = adId;
        }
        // The controller receives this object before setADSize or loadAd can run, so the size and
        // the listener start as null.
        nativeConfig = new NativeModelConfig(getParam());
    }

    /**
     * 销毁
     */
    public void destroy() {
        isDestroy = true;
        if (nativeConfig != null) {
            // Only the reference is cleared; loadAd afterwards would call adLoad on null, so no
            // load may follow destroy.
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

    /***
     * 获取上下文
     *
     * @return
     */
    public Activity getActivity() {
        return activity;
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
    public AdcdnNativeModelAdListener getLoadListener() {
        return loadListener;
    }

    /**
     * 是否销毁
     *
     * @return
     */
    public boolean isDestroy() {
        // The null activity is tested before isFinishing so that call never runs on null; any one
        // of the three conditions makes the view count as destroyed.
        return isDestroy || activity == null || activity.isFinishing();
    }

    /**
     * 加载信息流模版广告
     */
    public void loadAd(AdcdnNativeModelAdListener loadListener) {
        this.loadListener = loadListener;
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

    public AdcdnNativeModelView getParam() {
        return this;
    }

}
