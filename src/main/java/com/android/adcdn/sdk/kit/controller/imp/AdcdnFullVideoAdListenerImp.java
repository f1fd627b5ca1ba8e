/*
 * Forwards full-screen video ad events to the listener of an AdcdnFullVideoView, first logging
 * each one with the SDK name from the ADIntent as a prefix. Every callback takes the same two
 * steps: it logs, then forwards only if checkNotNull passes. Events are therefore dropped when the
 * view or its listener is missing. No state is kept beyond the view and the name.
 */
package com.android.adcdn.sdk.kit.controller.imp;

import com.android.adcdn.sdk.kit.ad.listener.AdcdnVideoFullAdListener;
import com.android.adcdn.sdk.kit.ad.video.AdcdnFullVideoView;
import com.android.adcdn.sdk.kit.helper.ADIntent;
import com.android.adcdn.sdk.utils.AdcdnLogTool;

public class AdcdnFullVideoAdListenerImp implements AdcdnVideoFullAdListener {
    private AdcdnFullVideoView view;
    public String sdkName;

    public AdcdnFullVideoAdListenerImp(AdcdnFullVideoView view, ADIntent adIntent) {
        this.view = view;
        // With a null ADIntent, sdkName stays null, and string concatenation then logs e.g.
        // "null_onAdClose".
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
    public void onAdVideoBarClick() {
        // Logged under the "_onAdClick" tag, while the call forwarded is onAdVideoBarClick.
        AdcdnLogTool.show(sdkName+"_onAdClick");
        if (checkNotNull()) {
            view.getListener().onAdVideoBarClick();
        }
    }

    @Override
    public void onSkippedVideo() {
        AdcdnLogTool.show(sdkName+"_onSkippedVideo");
        if (checkNotNull()) {
            view.getListener().onSkippedVideo();
        }
    }

    @Override
    public void onVideoComplete() {
        AdcdnLogTool.show(sdkName+"_onVideoComplete");
        if (checkNotNull()) {
            view.getListener().onVideoComplete();
        }
    }

    @Override
    public void onError(String s, String s1) {
        // Joins both error strings with a dash, so "a" and "b" log as "<sdkName>_onAdFailed:a-b"
        // and are passed on unchanged.
        AdcdnLogTool.show(sdkName+"_onAdFailed:"+s+"-"+s1);
        if (checkNotNull()) {
            view.getListener().onError(s,s1);
        }
    }

    @Override
    public void onFullScreenVideoCached() {
        AdcdnLogTool.show(sdkName+"_onFullScreenVideoCached");
        if (checkNotNull()) {
            view.getListener().onFullScreenVideoCached();
        }
    }
}
