/*
 * Wraps a splash ad slot as a view built on BaseBannerView with channel type 1000, and the view
 * takes the layout size of the container passed in. Most methods just forward to the base class,
 * while the slot id is also kept locally for getAdId. destroy clears the listener, runs the base
 * teardown and then removes the child views.
 */
package com.android.adcdn.sdk.kit.ad.splash;

import android.app.Activity;
import android.view.ViewGroup;

import com.android.adcdn.sdk.kit.ad.listener.AdcdnSplashAdListener;
import com.android.adcdn.sdk.kit.widget.BaseBannerView;

/**
 * description: 开屏
 **/
public class AdcdnSplashView extends BaseBannerView<AdcdnSplashAdListener, AdcdnSplashView> {
    /**
     * Own copy of the slot id; getAdId returns this field rather than asking the base class.
     */
    private String adid;

    public AdcdnSplashView(Activity activity, String adId, ViewGroup adContainer) {
        // 1000: 开屏渠道类型
        super(activity, 1000, adId);
        this.adid = adId;
        // The container's layout params are reused as this view's own, so the view takes the
        // container's size; a null container throws here.
        ViewGroup.LayoutParams layoutParams = adContainer.getLayoutParams();
        setLayoutParams(layoutParams);
    }

    /**
     * 销毁
     */
    public void destroy() {
        // The listener is cleared first, so it is already null while the base teardown runs.
        setListener(null);
        super.destroy();
        // Children are removed only after the base teardown has finished.
        removeAllViews();
    }

    /**
     * 获取上下文
     *
     * @return
     */
    public Activity getActivity() {
        return super.getActivity();
    }

    /**
     * 广告位id
     *
     * @return
     */
    public String getAdId() {
        return adid;
    }

    /**
     * 是否销毁
     *
     * @return
     */
    public boolean isDestroy() {
        return super.isDestroy();
    }

    /**
     * 加载开屏广告
     */
    public void loadAd() {
        super.loadAd();
    }

    /**
     * 获取监听
     *
     * @return
     */
    public AdcdnSplashAdListener getListener() {
        return super.getListener();
    }

    /**
     * set监听
     *
     * @param listener
     */
    public void setListener(AdcdnSplashAdListener listener) {
        super.setListener(listener);
    }

    @Override
    public AdcdnSplashView getParam() {
        return this;
    }

}
