/*
 * Full-screen video ad view that stores the slot id and a listener and hands itself, with the
 * activity and an orientation, to a VideoFullConfig controller that does the loading and showing.
 * Callers set the listener, call loadAd, then call showAd with a context, and both calls go
 * straight to the controller. destroy clears the listener and the child views, sets the flag and
 * drops the controller, so loadAd and showAd must not follow it. The HORIZONTAL and VERTICAL
 * constants are the values meant for the orientation argument.
 */
package com.android.adcdn.sdk.kit.ad.video;

import android.app.Activity;
import android.content.Context;
import android.widget.RelativeLayout;

import com.android.adcdn.sdk.kit.ad.listener.AdcdnVideoFullAdListener;
import com.android.adcdn.sdk.kit.controller.viewcontrol.VideoFullConfig;

/**
 * description: 全屏视频
 **/
public class AdcdnFullVideoView extends RelativeLayout {

    /**
     * VideoList activity horizontal screen;
     */
    public static final int HORIZONTAL = 2;
    /**
     * VideoList activity vertical screen;
     */
    public static final int VERTICAL = 1;

    private Context context;
    private String adId;
    private AdcdnVideoFullAdListener listener;
    private VideoFullConfig videoFullConfig;
    /**
     * Set only by destroy; isDestroy returns it without checking any activity, which this class
     * does not keep.
     */
    private boolean isDestroy;


    /**
     * 构造器
     * Constructor
     *
     * @param activity    Activity;
     * @param adId        广告位id;
     * @param orientation direct;
     */
    public AdcdnFullVideoView(Activity activity, String adId, int orientation) {
        super(activity);
        {
            this.context = activity.getApplicationContext();
            this.adId = adId;
        }
        // The orientation is passed through unchecked (2 for horizontal, 1 for vertical); getParam
        // returns this, so the controller gets a reference before any listener is set.
        videoFullConfig = new VideoFullConfig(getParam(), activity, orientation);
    }

    /**
     * 销毁
     */
    public void destroy() {
        // Teardown order: the listener is cleared, then the children are removed, then the flag is
        // set, and the controller reference is dropped last.
        setListener(null);
        removeAllViews();
        isDestroy = true;
        if (videoFullConfig != null) {
            videoFullConfig = null;
        }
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
    public AdcdnVideoFullAdListener getListener() {
        return listener;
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
     * load ad
     */
    public void loadAd() {
        videoFullConfig.adLoad();
    }

    /**
     * set listener
     *
     * @param listener
     */
    public void setListener(AdcdnVideoFullAdListener listener) {
        this.listener = listener;
    }

    /**
     * show ad
     */
    public void showAd(Context context) {
        // The context given here goes to the controller, not the application context stored in
        // this view.
        videoFullConfig.showAd(context);
    }

    public AdcdnFullVideoView getParam() {
        return this;
    }


}
