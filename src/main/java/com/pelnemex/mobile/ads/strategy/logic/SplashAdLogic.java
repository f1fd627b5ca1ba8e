/*
 * Loads a splash ad into a ViewGroup by trying a slot's platform entries in turn, using the same
 * rotation rules as the rewarded video logic. loadSplashAdWithMode computes the starting offset
 * from the static load count, and loadPlatform dispatches on the entry type to a SplashAdLoader
 * method. On failure it advances through the sequence until an entry succeeds or the sequence runs
 * past the list. A plain SplashLoadListener receives only load success and failure. Clicks and
 * dismissals are forwarded only when the listener also implements SplashAdListener. The
 * per-instance loaded flag is written on success and read when the ad finishes.
 */
package com.pelnemex.mobile.ads.strategy.logic;

import android.app.Activity;
import android.view.ViewGroup;

import com.pelnemex.common.logger.Logger;
import com.pelnemex.mobile.ads.strategy.bean.SlotInfo;
import com.pelnemex.mobile.ads.track.TrackHelper;
import ads.splash.AdLoadListener;
import ads.splash.SplashAdLoader;
import app.ads.slot.AdsSlotManager;

public class SplashAdLogic {
    /**
     * This count is static, so it is shared by all instances. Each finished attempt increments it,
     * and it sets the starting offset for later loads in next or loop mode.
     */
    private static int loadCount = 0;
    private String logTag = "SplashAdLogic";
    /**
     * Becomes true after any successful attempt and is not reset in this class. From then on,
     * onAdFinished reports failure to the listener.
     */
    private boolean loaded = false;
    private SplashAdLoader loader;
    private SlotInfo slotInfo;

    /**
     * Extends the load callbacks with display events. Only listeners of this type receive clicks
     * and dismissals.
     */
    public interface SplashAdListener extends SplashLoadListener {
        void onAdClicked();

        void onAdDismissed();
    }

    public interface SplashLoadListener {
        void onLoadFailed();

        void onLoadSuccess();
    }

    public SplashAdLogic(String unitId, SlotInfo slotInfo2) {
        this.slotInfo = slotInfo2;
        this.loader = new SplashAdLoader(unitId);
    }

    private static int incrementLoadCount() {
        int i = loadCount + 1;
        loadCount = i;
        return i;
    }

    private static int getLoadCount() {
        return loadCount;
    }

    private void notifyLoadFailed(SplashLoadListener splashLoadListener) {
        if (splashLoadListener != null) {
            splashLoadListener.onLoadFailed();
        }
    }

    private void notifyLoadSuccess(SplashLoadListener splashLoadListener) {
        if (splashLoadListener != null) {
            splashLoadListener.onLoadSuccess();
        }
    }

    /**
     * A null listener, or one that only implements SplashLoadListener, fails the instanceof check,
     * so the event is dropped without any error.
     */
    private void notifyAdDismissed(SplashLoadListener splashLoadListener) {
        if (splashLoadListener instanceof SplashAdListener) {
            ((SplashAdListener) splashLoadListener).onAdDismissed();
        }
    }

    private void notifyAdClicked(SplashLoadListener splashLoadListener) {
        if (splashLoadListener instanceof SplashAdListener) {
            ((SplashAdListener) splashLoadListener).onAdClicked();
        }
    }

    /**
     * Every dead end notifies onLoadFailed: a null sequence or one past size, an index out of
     * range, or a null entry. For example, with size 2 and offset 1, sequence 1 tries index 1,
     * sequence 2 tries index 0, and sequence 3 exceeds 2 and reports failure once.
     */
    private void loadPlatform(final Activity activity, final ViewGroup viewGroup, final SplashLoadListener splashLoadListener, TrackHelper.AdLoadSeq adLoadSeq, int i) {
        final int size = this.slotInfo.getPlatforms().size();
        if (adLoadSeq != null && adLoadSeq.getValue() <= size) {
            int computeAdLoadIndex = LoadStartMode.computeAdLoadIndex(adLoadSeq.getValue() - 1, i, size);
            if (computeAdLoadIndex >= size) {
                notifyLoadFailed(splashLoadListener);
                return;
            }
            SlotInfo.PlatformsBean platformsBean = this.slotInfo.getPlatforms().get(computeAdLoadIndex);
            if (platformsBean == null) {
                notifyLoadFailed(splashLoadListener);
                return;
            }
            final SplashLoadListener splashLoadListener2 = splashLoadListener;
            // A fresh callback is built for each attempt, and skips are reported to the listener
            // as dismissals.
            SplashAdLoader.SplashCallback splashCallback = new SplashAdLoader.SplashCallback() {
                @Override
                public void onAdSkipped() {
                    SplashAdLogic.this.notifyAdDismissed(splashLoadListener);
                }

                @Override
                public void onAdClicked() {
                    SplashAdLogic.this.notifyAdClicked(splashLoadListener);
                }

                // onLoadFailed fires here only when loaded is true, that is after a successful
                // load. A listener can therefore receive onLoadFailed after onLoadSuccess for the
                // same ad.
                @Override
                public void onAdFinished(boolean z) {
                    Logger.d(SplashAdLogic.this.logTag, "SplashAds.CallBack onSplashAdClosed showed=" + z);
                    if (SplashAdLogic.this.loaded) {
                        SplashAdLogic.this.notifyLoadFailed(splashLoadListener2);
                    }
                }
            };
            final SplashLoadListener splashLoadListener3 = splashLoadListener;
            final Activity activity3 = activity;
            final ViewGroup viewGroup3 = viewGroup;
            final int i3 = i;
            // The attempt is counted before branching. On failure the next sequence is retried
            // with the same offset, and on success loaded is set before notifyLoadSuccess, so
            // onAdFinished sees it.
            AdLoadListener loadListener = new AdLoadListener() {
                @Override
                public void onAdLoad(TrackHelper.AdLoadSeq adLoadSeq, boolean z) {
                    Logger.d(SplashAdLogic.this.logTag, "LoadCallback loadFinish adLoadSeq=" + adLoadSeq + ", success=" + z);
                    SplashAdLogic.incrementLoadCount();
                    if (!z) {
                        SplashAdLogic.this.loadPlatform(activity3, viewGroup3, splashLoadListener3, adLoadSeq.nextAdLoadSeq(), i3);
                        return;
                    }
                    SplashAdLogic.this.loaded = true;
                    SplashAdLogic.this.notifyLoadSuccess(splashLoadListener3);
                }
            };
            if (platformsBean.isTTAd()) {
                this.loader.loadPangleSplash(platformsBean.getSlotid(), activity, viewGroup, splashCallback, adLoadSeq, loadListener);
            } else if (platformsBean.isBDAd()) {
                this.loader.loadBaiduSplash(platformsBean.getSlotid(), activity, viewGroup, splashCallback, adLoadSeq, loadListener);
            } else if (platformsBean.isUNAd()) {
                this.loader.loadTencentSplash(platformsBean.getSlotid(), activity, viewGroup, splashCallback, adLoadSeq, loadListener);
            } else if (platformsBean.isKSAd()) {
                this.loader.loadKsSplash(platformsBean.getSlotid(), activity, viewGroup, splashCallback, adLoadSeq, loadListener);
            } else {
                // An unrecognised type is skipped without a loader call. If it is the last entry,
                // the recursion passes size and reports onLoadFailed.
                loadPlatform(activity, viewGroup, splashLoadListener, adLoadSeq.nextAdLoadSeq(), i);
            }
        } else {
            notifyLoadFailed(splashLoadListener);
        }
    }

    /**
     * Hands teardown to a single loader method and makes no other cleanup call.
     */
    public void destroy() {
        this.loader.destroyBaiduAd();
    }

    /**
     * Returns false without notifying the listener when the slot is missing or empty. Otherwise it
     * returns true at once, even if every entry later fails.
     */
    public boolean loadSplashAdWithMode(Activity activity, ViewGroup viewGroup, SplashLoadListener splashLoadListener, LoadStartMode loadStartMode) {
        SlotInfo slotInfo2 = this.slotInfo;
        if (slotInfo2 == null || slotInfo2.getPlatforms() == null || this.slotInfo.getPlatforms().size() <= 0) {
            Logger.d(this.logTag, "loadSplashAd slotInfo is null or empty.");
            return false;
        }
        loadPlatform(activity, viewGroup, splashLoadListener, TrackHelper.AdLoadSeq.one, LoadStartMode.computeAdLoadOffset(loadStartMode, getLoadCount(), this.slotInfo.getPlatforms().size()));
        return true;
    }

    public boolean loadSplashAd(Activity activity, ViewGroup viewGroup, SplashLoadListener splashLoadListener) {
        // Uses next mode, so the offset is loadCount while it is below the platform count and 0
        // once it reaches it.
        return loadSplashAdWithMode(activity, viewGroup, splashLoadListener, LoadStartMode.next);
    }

    /**
     * Looks the slot up through AdsSlotManager. A null slot makes loadSplashAdWithMode return
     * false.
     */
    public SplashAdLogic(String unitId) {
        this(unitId, AdsSlotManager.getInstance().getSlot(unitId));
    }
}
