/*
 * Forwards video ad events, including download results, playback completion and reward
 * verification, to the listener of an AdcdnVideoView. The constructor captures the view and, when
 * an ADIntent is given, its SDK name. Each callback then logs an event tag prefixed by that name.
 * It forwards the call only if checkNotNull finds both the view and its listener; otherwise the
 * event is dropped. The view reference is never reassigned after construction.
 */
package com.android.adcdn.sdk.kit.controller.imp;

import com.android.adcdn.sdk.kit.ad.listener.AdcdnVideoAdListener;
import com.android.adcdn.sdk.kit.ad.video.AdcdnVideoView;
import com.android.adcdn.sdk.kit.helper.ADIntent;
import com.android.adcdn.sdk.kit.helper.AdVideoSlot;
import com.android.adcdn.sdk.utils.AdcdnLogTool;

public class AdcdnVideoAdListenerImp implements AdcdnVideoAdListener {
    private AdcdnVideoView view;
    public String sdkName;

    public AdcdnVideoAdListenerImp(AdcdnVideoView view, ADIntent adIntent) {
        this.view = view;
        // Without an ADIntent, sdkName remains null, which concatenation prints as "null" in every
        // log tag.
        if (adIntent != null) {
            this.sdkName = adIntent.getSdkName();
        }
    }

    private boolean checkNotNull() {
        return view != null && view.getListener() != null;
    }

    @Override
    public void onAdClose() {
        AdcdnLogTool.show(sdkName+"_onAdClose");
        if (checkNotNull()) {
            view.getListener().onAdClose();
        }
    }

    @Override
    public void onAdShow() {
        AdcdnLogTool.show(sdkName+"_onAdShow");
        if (checkNotNull()) {
            view.getListener().onAdShow();
        }
    }

    @Override
    public void onAdClick() {
        AdcdnLogTool.show(sdkName+"_onAdClick");
        if (checkNotNull()) {
            view.getListener().onAdClick();
        }
    }

    @Override
    public void onAdFailed(String s, String s1) {
        // Both failure strings are joined with a dash in the log and passed on unchanged.
        AdcdnLogTool.show(sdkName+"_onAdFailed:"+s+"-"+s1);
        if (checkNotNull()) {
            view.getListener().onAdFailed(s,s1);
        }
    }

    @Override
    public void onVideoDownloadSuccess() {
        AdcdnLogTool.show(sdkName+"_onVideoDownloadSuccess");
        if (checkNotNull()) {
            view.getListener().onVideoDownloadSuccess();
        }
    }

    @Override
    public void onVideoDownloadFailed() {
        AdcdnLogTool.show(sdkName+"_onVideoDownloadFailed");
        if (checkNotNull()) {
            view.getListener().onVideoDownloadFailed();
        }
    }

    @Override
    public void playCompletion() {
        AdcdnLogTool.show(sdkName+"_playCompletion");
        if (checkNotNull()) {
            view.getListener().playCompletion();
        }
    }

    @Override
    public void onRewardVerify(boolean b, AdVideoSlot adVideoSlot) {
        // The only callback with no log line; the verification flag and slot go to the listener as
        // received.
        if (checkNotNull()) {
            view.getListener().onRewardVerify(b,adVideoSlot);
        }
    }
}
