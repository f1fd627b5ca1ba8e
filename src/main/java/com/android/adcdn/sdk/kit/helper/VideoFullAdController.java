package com.android.adcdn.sdk.kit.helper;

import android.content.Context;

import com.android.adcdn.sdk.kit.ad.listener.AdcdnVideoFullAdListener;
import com.android.adcdn.sdk.kit.ad.video.AdcdnFullVideoView;

/**
 * Orientation is passed to each load rather than through AdVideoSlot. showAd is separate from
 * loadAd and takes a Context again.
 */
public interface VideoFullAdController {


    /**
     * load full screen video ad
     *
     * @param adcdnFullVideoView
     * @param adMobGenVideoFullAd
     * @param adcdnVideoFullAdListener
     */
    public boolean loadAd(Context activity, AdcdnFullVideoView adcdnFullVideoView, ADIntent adMobGenVideoFullAd, int orientation,
             AdcdnVideoFullAdListener adcdnVideoFullAdListener);

    /**
     * release resource
     */
    public void destroyAd();

    /**
     * show
     *
     * @param activity
     */
    public void showAd(Context activity);


}
