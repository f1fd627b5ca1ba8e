/*
 * Rewarded video ad view built from an AdVideoSlot whose code id becomes the slot id. It passes
 * itself and the slot to a VideoConfig controller and forwards load, show, pause, resume and the
 * two state checks to it. The usual order is setListener, loadAd, then isReady or isAlive before
 * showAd. destroy clears the listener and the child views, sets the flag and drops the controller,
 * so none of the forwarding methods may be called afterwards. isDestroy is also true once the
 * activity is null or finishing.
 */
package com.android.adcdn.sdk.kit.ad.video;

import android.app.Activity;
import android.content.Context;
import android.widget.RelativeLayout;

import com.android.adcdn.sdk.kit.ad.listener.AdcdnVideoAdListener;
import com.android.adcdn.sdk.kit.controller.viewcontrol.VideoConfig;
import com.android.adcdn.sdk.kit.helper.AdVideoSlot;

/**
 * description: 激励视频
 **/
public class AdcdnVideoView extends RelativeLayout {

    /**
     * VideoList activity horizontal screen;
     */
    public static final int HORIZONTAL = 2;
    /**
     * VideoList activity vertical screen;
     */
    public static final int VERTICAL = 1;

    private Context context;
    /**
     * Kept for getActivity and for the finishing check in isDestroy.
     */
    private Activity activity;
    private String adId;
    //视频监听
    private AdcdnVideoAdListener listener;
    //视频控制器
    private VideoConfig videoConfig;
    private boolean isDestroy;

    /**
     * 构造器
     * Constructor
     *
     * @param activity
     * @param videoSlot
     */
    public AdcdnVideoView(Activity activity, AdVideoSlot videoSlot) {
        super(activity);
        {
            this.activity = activity;
            this.context = activity.getApplicationContext();
            // The slot id comes from the slot's code id; a null slot throws here.
            this.adId = videoSlot.getCodeId();
        }
        // The controller receives the whole slot, not just its id, along with this view.
        videoConfig = new VideoConfig(getParam(), videoSlot);
    }

    /**
     * 销毁
     */
    public void destroy() {
        // Teardown order: the listener is cleared, then the children are removed, then the flag is
        // set, and the controller is dropped last.
        setListener(null);
        removeAllViews();
        isDestroy = true;
        if (videoConfig != null) {
            videoConfig = null;
        }
    }

    /**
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
    public AdcdnVideoAdListener getListener() {
        return listener;
    }

    /**
     * 激励视频加载成功后调用该方法判断广告是否可用
     *
     * @return
     */
    public boolean isAlive() {
        // Must be called before destroy; afterwards videoConfig is null.
        return videoConfig.isAlive();
    }

    /**
     * 是否销毁
     *
     * @return
     */
    public boolean isDestroy() {
        // The null activity is checked before isFinishing, so any of the three conditions marks
        // the view destroyed without a call on null.
        return isDestroy || activity == null || activity.isFinishing();
    }

    /**
     * 激励视频加载成功后调用该方法判断广告是否已经缓存
     *
     * @return
     */
    public boolean isReady() {
        return videoConfig.isReady();
    }

    /**
     * load ad
     */
    public void loadAd() {
        videoConfig.adLoad();
    }

    /**
     * 如果您想暂停播放广告视频，请调用该方法
     */
    public void pauseAd() {
        videoConfig.pauseAd();
    }

    /**
     * 如果您想继续播放广告视频，请调用该方法
     */
    public void resumeAd() {
        videoConfig.resumeAd();
    }

    /**
     * set listener
     *
     * @param listener
     */
    public void setListener(AdcdnVideoAdListener listener) {
        this.listener = listener;
    }

    /**
     * show ad
     */
    public void showAd() {
        videoConfig.showAd();
    }

    public AdcdnVideoView getParam() {
        return this;
    }
}
