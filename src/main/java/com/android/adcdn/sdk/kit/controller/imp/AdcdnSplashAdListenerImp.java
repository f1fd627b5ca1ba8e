/*
 * Relays splash ad callbacks to the listener of an AdcdnSplashView through the AdcdnAdListenerImp
 * base, which gets the "openPic" label. Close events reach the base at most once, guarded by
 * adClosed. Each close also cancels any pending CountDownTimer.
 */
package com.android.adcdn.sdk.kit.controller.imp;

import android.os.CountDownTimer;

import com.android.adcdn.sdk.kit.ad.listener.AdcdnSplashAdListener;
import com.android.adcdn.sdk.kit.ad.splash.AdcdnSplashView;
import com.android.adcdn.sdk.kit.helper.ADIntent;
import com.android.adcdn.sdk.utils.AdcdnLogTool;

public class AdcdnSplashAdListenerImp extends AdcdnAdListenerImp<AdcdnSplashView> implements AdcdnSplashAdListener {

    private CountDownTimer countDownTimer;
    private boolean adClosed;
    private boolean exposureRequested;

    public AdcdnSplashAdListenerImp(AdcdnSplashView adcdnSplashView, ADIntent adIntent, boolean needClick) {
        super(adcdnSplashView, adIntent, needClick,"openPic");
    }

    /**
     * Cancels the timer and nulls it, so calls after the first do nothing.
     */
    private void cacelTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    public void onAdClose() {
        // forward the close event only once
        if (!adClosed) {
            adClosed = true;
            super.onAdClose();
        }
        // Runs on every close, not just the first.
        cacelTimer();
    }

    @Override
    public void onADClick() {
        super.onADClick();
    }

    @Override
    public void onADExposure() {
        AdcdnLogTool.show(sdkName+"_onADExposure");
        // Also checks getListener() directly before calling it.
        if (listenerNotNull() && weakReference.get().getListener() != null) {
            weakReference.get().getListener().onADExposure();
        }
    }
}
