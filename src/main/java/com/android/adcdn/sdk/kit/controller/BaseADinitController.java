/*
 * Abstract base for ad controllers keyed by a channel type. It keeps the activity, its application
 * context and a listener. On the first loadAd it asks ChannelChange for the matching Config and
 * hands it this object via setView. destroy tells that Config to tear down and then clears it, so
 * a later loadAd builds a fresh one. isDestroy is true when the flag is set or the activity is
 * null or finishing.
 */
package com.android.adcdn.sdk.kit.controller;

import android.app.Activity;
import android.content.Context;

import com.android.adcdn.sdk.kit.ad.IADMobGenAd;
import com.android.adcdn.sdk.kit.ad.listener.AdcdnAdListener;

/**
 * description: 广告控制基类
 **/
public abstract class BaseADinitController<T extends AdcdnAdListener, E extends BaseADinitController> implements IADMobGenAd<T, E> {
    private boolean isDestrory;
    private T listener;
    /**
     * Channel code handed to ChannelChange, for example 1001 or 1000.
     */
    private int channelType;
    public Activity activity;
    private Context context;
    public Config config;

    public BaseADinitController(Activity activity, int channelType) {
        this.channelType = channelType;
        this.activity = activity;
        context = activity.getApplicationContext();
    }

    public void destroy() {
        if (config != null) {
            // destrory sets the Config's own flag before its destroy runs; clearing the field here
            // lets loadAd create a new Config.
            config.destrory();
            config = null;
        }
    }

    public Activity getActivity() {
        return activity;
    }

    public Context getApplicationContext() {
        return context;
    }

    public T getListener() {
        return listener;
    }

    public boolean isDestroy() {
        return isDestrory || activity == null || activity.isFinishing();
    }

    public void loadAd() {
        if (config == null) {
            // No configuration is passed, so the chosen Config is built with null; an unknown
            // channel type leaves config null, and the next loadAd tries again.
            config = ChannelChange.chooseChannel(channelType, null);
            if (config != null) {
                // setView receives whatever getParam returns for the concrete subclass.
                config.setView(getParam());
            }
        }
    }

    public void setListener(T listener) {
        this.listener = listener;
    }

}
