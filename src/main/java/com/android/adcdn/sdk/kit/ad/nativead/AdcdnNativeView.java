/*
 * Holds the settings for one native feed ad slot (activity, its application context, slot id,
 * listener and request count) and passes itself to a NativeConfig render controller, which can
 * read these values through the public getters. The controller is built in the constructor, before
 * any setter has run, so adCount is 0 and the listener null until setAdCount and loadAd are
 * called. loadAd stores the listener and then starts the controller's load. destroy marks the
 * object destroyed and drops the controller, and isDestroy also reports true once the activity is
 * finishing.
 */
package com.android.adcdn.sdk.kit.ad.nativead;

import android.app.Activity;
import android.content.Context;

import com.android.adcdn.sdk.kit.ad.listener.AdcdnNativeAdListener;
import com.android.adcdn.sdk.kit.controller.viewcontrol.NativeConfig;

/**
 * description: 信息流widegt
 **/
public class AdcdnNativeView {
    //无图
    public static final int NONE_IMAGE = 0;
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
    /**
     * 信息流广告：大图
     */
    public static final int NATIVE_LARGE_IMAGE = 5;

    /**
     * Kept so isDestroy can ask whether the activity is finishing, and returned by getActivity.
     */
    private Activity activity;
    private Context context;
    /**
     * 广告位id
     **/
    private String adId;
    //信息流广告监听器
    private AdcdnNativeAdListener loadListener;
    //广告请求数量
    private int adCount;
    //渲染控制器
    private NativeConfig nativeConfig;
    /**
     * Set true only by destroy; isDestroy combines it with the activity state.
     */
    private boolean isDestroy;

    /**
     * contructor
     *
     * @param activity
     * @param adId
     */
    public AdcdnNativeView(Activity activity, String adId) {
        {
            this.activity = activity;
            // The application context is read from the activity at once, so a null activity throws
            // here.
            this.context = activity.getApplicationContext();
            this.adId = adId;
        }
        // getParam returns this, so the controller receives this object while the constructor is
        // still running; adId and both contexts are already set, but adCount is still 0 and the
        // listener null.
        nativeConfig = new NativeConfig(getParam());
    }

    /**
     * 销毁
     */
    public void destroy() {
        isDestroy = true;
        if (nativeConfig != null) {
            // Only the reference is cleared; loadAd must not follow destroy, because it calls
            // adLoad on this field.
            nativeConfig = null;
        }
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
    public AdcdnNativeAdListener getLoadListener() {
        return loadListener;
    }

    /**
     * 是否销毁
     *
     * @return
     */
    public boolean isDestroy() {
        // True when destroy was called, the activity is missing or the activity is finishing; the
        // null test comes first so isFinishing never runs on null.
        return isDestroy || activity == null || activity.isFinishing();
    }

    /**
     * 加载信息流广告
     */
    public void loadAd(AdcdnNativeAdListener loadListener) {
        // The listener is stored before adLoad runs, so it is already readable through
        // getLoadListener while the load is under way.
        this.loadListener = loadListener;
        nativeConfig.adLoad();
    }
    /**
     * set ad请求数量
     */
    public void setAdCount(int adCount) {
        this.adCount = adCount;
    }

    public AdcdnNativeView getParam() {
        return this;
    }

}
