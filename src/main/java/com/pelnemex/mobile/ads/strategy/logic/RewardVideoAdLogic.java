/*
 * Loads a rewarded video ad by trying a slot's platform entries one after another as a waterfall.
 * The start methods derive a rotation offset from the static load count through LoadStartMode,
 * then call loadPlatform with sequence one. loadPlatform maps the sequence to a list index,
 * dispatches on the entry's type to the matching RewardAdLoader method, and passes an
 * AdLoadListener. When that listener reports a failure, it recurses with the next sequence and the
 * same offset. The load count is shared by every instance, so later loads can begin at a different
 * entry.
 */
package com.pelnemex.mobile.ads.strategy.logic;

import android.app.Activity;

import com.pelnemex.common.logger.Logger;
import com.pelnemex.mobile.ads.custom.AdInfo;
import com.pelnemex.mobile.ads.strategy.bean.SlotInfo;
import com.pelnemex.mobile.ads.track.TrackHelper;
import ads.splash.AdLoadListener;
import ads.splash.RewardAdLoader;
import app.ads.slot.AdsSlotManager;

public class RewardVideoAdLogic {
    /**
     * This field is static, so every instance in the process shares it. It rises once for each
     * finished attempt, whether that attempt succeeded or failed.
     */
    private static int loadCount = 0;
    private boolean loaded;
    private String logTag = "RewardVideoAdLogic";
    private RewardAdLoader loader;
    private SlotInfo slotInfo;

    /**
     * slotInfo may be null, so the start methods check it before loadPlatform dereferences its
     * platform list.
     */
    public RewardVideoAdLogic(String unitId, SlotInfo slotInfo2) {
        this.slotInfo = slotInfo2;
        this.loader = new RewardAdLoader(unitId);
    }

    private static int incrementLoadCount() {
        int i = loadCount + 1;
        loadCount = i;
        return i;
    }

    private static int getLoadCount() {
        return loadCount;
    }

    /**
     * adLoadSeq is the 1-based attempt number, and i is the rotation offset, which stays fixed for
     * the whole waterfall. The method stops without any callback when the sequence is null, when
     * it exceeds size, or when the entry is null. For example, with size 3 and offset 2, sequence
     * 1 gives index 2, sequence 2 gives index 0 and sequence 3 gives index 1, and sequence 4
     * stops.
     */
    private void loadPlatform(final Activity activity, final AdInfo adInfo, final RewardAdLoader.RewardListener rewardListener, TrackHelper.AdLoadSeq adLoadSeq, int i) {
        final int size = this.slotInfo.getPlatforms().size();
        if (adLoadSeq != null && adLoadSeq.getValue() <= size) {
            // Subtracting 1 converts the 1-based sequence value into the zero-based position that
            // computeAdLoadIndex rotates.
            int computeAdLoadIndex = LoadStartMode.computeAdLoadIndex(adLoadSeq.getValue() - 1, i, size);
            if (computeAdLoadIndex < size) {
                final SlotInfo.PlatformsBean platformsBean = this.slotInfo.getPlatforms().get(computeAdLoadIndex);
                if (platformsBean != null) {
                    final int i2 = i;
                    final RewardAdLoader.RewardListener rewardListener2 = rewardListener;
                    final TrackHelper.AdLoadSeq adLoadSeq2 = adLoadSeq;
                    // Runs once an attempt finishes. It counts the attempt first, then either
                    // retries the next sequence with the same offset or marks the load as done.
                    AdLoadListener loadListener = new AdLoadListener() {
                        @Override
                        public void onAdLoad(TrackHelper.AdLoadSeq adLoadSeq, boolean z) {
                            Logger.d(RewardVideoAdLogic.this.logTag, "LoadCallback loadFinish adLoadSeq=" + adLoadSeq + ", success=" + z);
                            RewardVideoAdLogic.incrementLoadCount();
                            if (!z) {
                                RewardVideoAdLogic.this.loadPlatform(activity, adInfo, rewardListener2, adLoadSeq.nextAdLoadSeq(), i2);
                            } else {
                                RewardVideoAdLogic.this.loaded = true;
                            }
                        }
                    };
                    if (platformsBean.isTTAd()) {
                        this.loader.loadPangleAd(platformsBean.getSlotid(), activity, adInfo, rewardListener2, adLoadSeq2, loadListener);
                    } else if (platformsBean.isBDAd()) {
                        this.loader.loadBaiduAd(platformsBean.getSlotid(), activity, adInfo, rewardListener2, adLoadSeq2, loadListener);
                    } else if (platformsBean.isUNAd()) {
                        this.loader.loadTencentAd(platformsBean.getSlotid(), activity, adInfo, rewardListener2, adLoadSeq2, loadListener);
                    } else if (platformsBean.isKSAd()) {
                        this.loader.loadKsAd(platformsBean.getSlotid(), activity, adInfo, rewardListener2, adLoadSeq2, loadListener);
                    } else {
                        // An entry with an unknown or null type is skipped synchronously. That
                        // path does not touch loadCount, because no loader callback runs for it.
                        loadPlatform(activity, adInfo, rewardListener, adLoadSeq.nextAdLoadSeq(), i);
                    }
                }
            }
        }
    }

    /**
     * Returns true as soon as the first attempt has been started, not when an ad has loaded. The
     * outcome arrives through the loader and rewardListener.
     */
    public boolean startRewardVideoAd(Activity activity, AdInfo adInfo, RewardAdLoader.RewardListener rewardListener, LoadStartMode loadStartMode) {
        SlotInfo slotInfo2 = this.slotInfo;
        if (slotInfo2 == null || slotInfo2.getPlatforms() == null || this.slotInfo.getPlatforms().size() <= 0) {
            Logger.d(this.logTag, "loadRewardVideoAd slotInfo is null or empty.");
            return false;
        }
        // The offset is read from the count before any callback of this load can increment it.
        loadPlatform(activity, adInfo, rewardListener, TrackHelper.AdLoadSeq.one, LoadStartMode.computeAdLoadOffset(loadStartMode, getLoadCount(), this.slotInfo.getPlatforms().size()));
        return true;
    }

    public boolean loadRewardVideoAdWithMode(Activity activity, RewardAdLoader.RewardListener rewardListener, LoadStartMode loadStartMode) {
        SlotInfo slotInfo2 = this.slotInfo;
        if (slotInfo2 == null || slotInfo2.getPlatforms() == null || this.slotInfo.getPlatforms().size() <= 0) {
            Logger.d(this.logTag, "loadRewardVideoAd slotInfo is null or empty.");
            return false;
        }
        // Every call through this path uses a fixed AdInfo. Because this method already checked
        // the slot, startRewardVideoAd's own check passes, and its true is returned.
        return startRewardVideoAd(activity, new AdInfo(35, 10), rewardListener, loadStartMode);
    }

    public boolean loadRewardVideoAd(Activity activity, RewardAdLoader.RewardListener rewardListener) {
        // Uses next mode, so the offset equals loadCount while the count is below size and falls
        // back to 0 after that. For example, with size 3 and count 5, the offset is 0.
        return loadRewardVideoAdWithMode(activity, rewardListener, LoadStartMode.next);
    }

    /**
     * Looks the slot up through AdsSlotManager. A null result is accepted here and rejected later
     * by the start methods.
     */
    public RewardVideoAdLogic(String unitId) {
        this(unitId, AdsSlotManager.getInstance().getSlot(unitId));
    }
}
