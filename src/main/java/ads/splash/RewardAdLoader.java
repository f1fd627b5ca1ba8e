/*
 * Loads a rewarded video from one of four ad SDKs, chosen by which public load method the caller
 * invokes, shows it as soon as that SDK reports it ready, and funnels each SDK's events into the
 * same RewardListener and AdLoadListener. Each load method builds an SDK request; on readiness it
 * registers app-wide activity lifecycle callbacks (only for a RewardShowListener), starts the show
 * and reports load success, while SDK errors go through notifyResult, notifyLoadResult and a
 * failure report to TrackHelper. Show, click and skip events are tracked, and close events report
 * watch time measured from startTime, which recordStartTime sets when a show begins. The lifecycle
 * callbacks field is static, so it is shared by all loader instances and removed by whichever
 * instance next calls notifyResult.
 */
package ads.splash;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnemex.common.StringUtil;
import com.pelnemex.common.logger.Logger;
import com.pelnemex.mobile.ads.custom.ActivityAdHook;
import com.pelnemex.mobile.ads.custom.AdInfo;
import com.pelnemex.mobile.ads.track.RequestIdDeduplicator;
import com.pelnemex.mobile.ads.track.TrackHelper;
import com.pelnemex.mobile.ads.track.TrackHelper.AdAction;
import com.pelnemex.mobile.ads.track.TrackHelper.AdLoadSeq;
import com.pelnemex.mobile.ads.track.TrackHelper.AdPlatform;
import com.pelnemex.mobile.ads.track.TrackHelper.AdStatus;
import com.pelnemex.mobile.ads.track.TrackHelper.AdType;
import com.baidu.mobads.rewardvideo.RewardVideoAd;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;
import com.qq.e.ads.rewardvideo2.ExpressRewardVideoAD;
import com.qq.e.ads.rewardvideo2.ExpressRewardVideoAdListener;
import com.qq.e.comm.util.AdError;
import com.qq.e.comm.util.VideoAdValidity;

import app.ads.AdsManager;
import app.ads.slot.AdsSlotManager;

import java.util.List;
import java.util.Map;

public class RewardAdLoader {

    /**
     * Log tag used by every Logger call here; it is an instance field, so each loader holds its
     * own copy.
     */
    private String tag = "RewardAds";
    /**
     * Kept as a field so the SDK callbacks and preloadBaiduAd can reach the ad built in
     * loadBaiduAd; each loadBaiduAd call replaces it.
     */
    private RewardVideoAd baiduAd;
    /**
     * Kept as a field because onVideoCached reads it to check validity and to show; each
     * loadTencentAd call replaces it.
     */
    private ExpressRewardVideoAD tencentAd;
    /**
     * Sent with every TrackHelper report as the app-side placement, next to the SDK-specific ad id
     * passed to each load method.
     */
    private String placementId;
    /**
     * Milliseconds set when a show begins and reset to 0 once the close report is sent; 0 means
     * nothing is being timed, so a close with no prior show, or a second close, reports nothing.
     */
    private long startTime;
    /**
     * Static, so at most one set of callbacks is registered for the whole process however many
     * loaders exist; null means none is registered.
     */
    private static Application.ActivityLifecycleCallbacks lifecycleCallbacks;

    /**
     * onRewarded carries whether the SDK granted the reward; onClosed is sent with true when the
     * ad page closes and with false on the failure paths that go through notifyResult.
     */
    public interface RewardListener {
        void onRewarded(boolean b);

        void onClosed(boolean b);
    }

    /**
     * 需要接入 Activity 生命周期（交给 ActivityAdHook 处理）的激励回调
     */
    public interface RewardShowListener extends RewardListener {
        /**
         * None of these show callbacks is called in this class; the listener is only handed to
         * ActivityAdHook.attachRewardAd when an activity is created while callbacks are
         * registered.
         */
        void onShowReady(android.app.Activity wrapping);

        void onShowFailed(android.app.Activity wrapping, int errCode);

        void onShowAt(android.app.Activity wrapping, int errCode);

        void onShowDismissed();
    }

    /**
     * The placementId is fixed for the loader's life and tags every report, while each load call
     * supplies its own SDK ad id.
     */
    public RewardAdLoader(String placementId) {
        this.placementId = placementId;
    }

    private void recordStartTime() {
        startTime = System.currentTimeMillis();
    }

    /**
     * Elapsed time is cut to whole seconds by integer division, so a 2,900 ms view reports 2; the
     * startTime > 0 guard plus the reset to 0 let only the first close after a show produce a
     * report.
     */
    private void reportWatchDuration(AdPlatform platform, String adAppId, String adId) {
        if (startTime > 0) {
            long startPlay = (System.currentTimeMillis() - startTime) / 1000;
            TrackHelper.reportClose(platform, placementId, adAppId, adId, AdType.reward_video, startPlay);
            startTime = 0;
        }
    }

    // ========== 巨量广告 ==========

    private void bindPangleInteraction(String adId, TTRewardVideoAd ttRewardVideoAd, RewardListener rewardListener) {
        ttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
            @Override
            public void onAdShow() {
                Logger.d(tag, "showRewardVideoTTAd onAdShow");
                //记录开始播放激励视频时间
                recordStartTime();
                // The show is tracked only when RequestIdDeduplicator reports this ad object as
                // first seen, so repeated onAdShow calls for one ad are not counted twice, though
                // the start time is reset on every call.
                if (RequestIdDeduplicator.isFirstRewardVideo(ttRewardVideoAd)) {
                    //展示广告统计
                    TrackHelper.reportAdAction(AdPlatform.pangle, placementId, AdsSlotManager.getInstance().getTtAppSid(), adId, AdType.reward_video, AdAction.show, AdStatus.success);
                }
            }

            @Override
            public void onAdVideoBarClick() {
                Logger.d(tag, "showRewardVideoTTAd onAdVideoBarClick");
                //点击广告统计
                TrackHelper.reportAdAction(AdPlatform.pangle, placementId, AdsSlotManager.getInstance().getTtAppSid(), adId, AdType.reward_video, AdAction.click, AdStatus.success);
            }

            @Override
            public void onAdClose() {
                Logger.d(tag, "showRewardVideoTTAd onAdClose");
                // A close counts as a normal finish, so onClosed gets true and notifyResult also
                // unregisters the lifecycle callbacks before the watch time is reported.
                notifyResult(rewardListener, true);
                reportWatchDuration(AdPlatform.pangle, AdsSlotManager.getInstance().getTtAppSid(), adId);
            }

            @Override
            public void onVideoComplete() {
                Logger.d(tag, "showRewardVideoTTAd onVideoComplete");
            }

            @Override
            public void onVideoError() {
                Logger.d(tag, "showRewardVideoTTAd onVideoError");
                // A playback error ends the flow with onClosed(false) and is recorded as a failed
                // show, not a failed load.
                notifyResult(rewardListener, false);
                TrackHelper.reportAdAction(AdPlatform.pangle, placementId, AdsSlotManager.getInstance().getTtAppSid(), adId, AdType.reward_video, AdAction.show, AdStatus.fail);
            }

            // Left empty; on this path the reward outcome reaches the listener only through
            // onRewardVerify below.
            @Override
            public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {

            }

            @Override
            public void onSkippedVideo() {
                Logger.d(tag, "showRewardVideoTTAd onSkippedVideo");
                //跳过广告统计
                TrackHelper.reportAdAction(AdPlatform.pangle, placementId, AdsSlotManager.getInstance().getTtAppSid(), adId, AdType.reward_video, AdAction.skip, AdStatus.success);
            }

            @Override
            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int code, String msg) {
                Logger.d(tag, "showRewardVideoTTAd onRewardVerify " + "verify=" + rewardVerify + ", amount=" + rewardAmount + ", name=" + rewardName + ", errorCode=" + code + ", errorMsg=" + msg);

                // The SDK's verify flag is passed through unchanged, so a failed verification
                // reaches onRewarded as false instead of being dropped.
                if (rewardListener != null) {
                    rewardListener.onRewarded(rewardVerify);
                }
            }
        });
    }

    /**
     * Requests a TT rewarded video for adId with a 500 by 500 express size and fixed user id and
     * media extra strings; the activity is both the context for createAdNative and the host for
     * the show. Errors end the reward flow with onClosed(false), signal a failed load and record
     * the SDK message.
     */
    public void loadPangleAd(String adId, Activity activity, AdInfo adInfo, RewardListener rewardListener, AdLoadSeq adLoadSeq, AdLoadListener adLoadListener) {
        TTAdSdk.getAdManager().createAdNative(activity).loadRewardVideoAd(new AdSlot.Builder()
                .setCodeId(adId)
                .setExpressViewAcceptedSize(500.0F, 500.0F)
                .setUserID("tag123")
                .setMediaExtra("media_extra")
                .setOrientation(1)
                .build(), new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                Logger.d(tag, "loadRewardVideoTTAd onError code=" + code + ", msg=" + msg);
                notifyResult(rewardListener, false);
                notifyLoadResult(adLoadListener, adLoadSeq, false);
                // The SDK message is stored with the failure so its cause shows up in tracking.
                TrackHelper.reportLoadWithError(AdPlatform.pangle, placementId, AdsSlotManager.getInstance().getTtAppSid(), adId, AdType.reward_video, AdStatus.fail, adLoadSeq, msg);
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
                Logger.d(tag, "loadRewardVideoTTAd onRewardVideoAdLoad");
                bindPangleInteraction(adId, ttRewardVideoAd, rewardListener);
            }

            @Override
            public void onRewardVideoCached() {
                // This overload without an ad only logs; showing is driven by the overload that
                // receives the ad.
                Logger.d(tag, "loadRewardVideoTTAd onRewardVideoCached old.");
            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ttRewardVideoAd) {
                Logger.d(tag, "loadRewardVideoTTAd onRewardVideoCached");
                if (ttRewardVideoAd != null) {
                    // Callbacks are registered before the show starts so that any activity created
                    // once showRewardVideoAd runs is seen by onActivityCreated and attached by
                    // ActivityAdHook.
                    if (rewardListener instanceof RewardShowListener) {
                        registerActivityCallbacks(adInfo, (RewardShowListener) rewardListener);
                    }
                    ttRewardVideoAd.showRewardVideoAd(activity, TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "scenes_save");
                } else {
                    // A cached callback without an ad is treated as a load failure, with a fixed
                    // message in place of an SDK one; the return skips the success report below.
                    notifyResult(rewardListener, false);
                    notifyLoadResult(adLoadListener, adLoadSeq, false);
                    TrackHelper.reportLoadWithError(AdPlatform.pangle, placementId, AdsSlotManager.getInstance().getTtAppSid(), adId, AdType.reward_video, AdStatus.fail, adLoadSeq, "no ad to show");
                    return;
                }
                // Load success is reported only when an ad was handed to the SDK to show.
                notifyLoadResult(adLoadListener, adLoadSeq, true);
                TrackHelper.reportLoad(AdPlatform.pangle, placementId, AdsSlotManager.getInstance().getTtAppSid(), adId, AdType.reward_video, AdStatus.success, adLoadSeq);
            }
        });
    }

    // ========== 通用 ==========

    private void notifyResult(RewardListener rewardListener, boolean result) {
        if (rewardListener != null) {
            rewardListener.onClosed(result);
        }
        unregisterActivityCallbacks();
    }

    // ========== 加载结果回调 ==========

    private void notifyLoadResult(AdLoadListener adLoadListener, AdLoadSeq adLoadSeq, boolean result) {
        if (adLoadListener != null) {
            adLoadListener.onAdLoad(adLoadSeq, result);
        }
    }

    /**
     * Nulling the field after unregistering lets the next registerActivityCallbacks install a
     * fresh set; with nothing registered this does nothing.
     */
    private void unregisterActivityCallbacks() {
        if (lifecycleCallbacks != null) {
            AdsManager.getApplication().unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
            lifecycleCallbacks = null;
        }
    }

    /**
     * Registers only when none is registered, so a second call keeps the adInfo and listener
     * captured by the first callbacks until notifyResult clears them. Created activities are
     * handed the ad info and listener through ActivityAdHook.attachRewardAd, and start, stop and
     * destroy are forwarded; resume, pause and save-state are ignored.
     */
    private void registerActivityCallbacks(AdInfo adInfo, RewardShowListener lis) {
        if (lifecycleCallbacks == null) {
            lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
                    Logger.d(tag, "ActivityLifecycleCallbacks onActivityCreated activity=" + activity.getLocalClassName());
                    // Only activities created while these callbacks are registered are attached;
                    // activities already running get no attach call.
                    ActivityAdHook.attachRewardAd(activity, adInfo, lis);
                }

                @Override
                public void onActivityStarted(@NonNull Activity activity) {
                    ActivityAdHook.forwardActivityStarted(activity);
                }

                @Override
                public void onActivityResumed(@NonNull Activity activity) { }

                @Override
                public void onActivityPaused(@NonNull Activity activity) { }

                @Override
                public void onActivityStopped(@NonNull Activity activity) {
                    ActivityAdHook.forwardActivityStopped(activity);
                }

                @Override
                public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) { }

                @Override
                public void onActivityDestroyed(@NonNull Activity activity) {
                    ActivityAdHook.forwardActivityDestroyed(activity);
                }
            };
            AdsManager.getApplication().registerActivityLifecycleCallbacks(lifecycleCallbacks);
        }
    }

    // ========== 快手广告 ==========

    private void showKsAd(String adId, Activity activity, KsRewardVideoAd rewardVideoAd, RewardListener rewardListener) {
        if (rewardVideoAd == null || !rewardVideoAd.isAdEnable()) {
            return;
        }
        rewardVideoAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {

            /**
             * 播放结束
             */
            @Override
            public void onVideoPlayEnd() {
                Logger.d(tag, "showRewardVideoKSAd onVideoPlayEnd");
            }

            /**
             * 视频播放错误
             */
            @Override
            public void onVideoPlayError(int code, int extra) {
                // Play errors are tracked as failed shows but do not go through notifyResult, so
                // no onClosed is sent from here.
                Logger.d(tag, "showRewardVideoKSAd onVideoPlayError");
                TrackHelper.reportAdAction(AdPlatform.kuaishou, placementId, AdsSlotManager.getInstance().getKsAppSid(), adId, AdType.reward_video, AdAction.show, AdStatus.fail);
            }

            /**
             * 视频播放开始
             */
            @Override
            public void onVideoPlayStart() {
                Logger.d(tag, "showRewardVideoKSAd onVideoPlayStart");
                // Unlike the TT path, the show is tracked on every play start with no
                // deduplication.
                recordStartTime();
                TrackHelper.reportAdAction(AdPlatform.kuaishou, placementId, AdsSlotManager.getInstance().getKsAppSid(), adId, AdType.reward_video, AdAction.show, AdStatus.success);
            }

            /**
             * 跳过当前视频
             */
            @Override
            public void onVideoSkipToEnd(long playDuration) {
                // Only logged; no skip event is tracked on this path.
                Logger.d(tag, "showRewardVideoKSAd onVideoSkipToEnd");
            }

            /**
             * 点击事件回调
             */
            @Override
            public void onAdClicked() {
                Logger.d(tag, "showRewardVideoKSAd onAdClicked");
                //点击广告统计
                TrackHelper.reportAdAction(AdPlatform.kuaishou, placementId, AdsSlotManager.getInstance().getKsAppSid(), adId, AdType.reward_video, AdAction.click, AdStatus.success);
            }

            /**
             * 页面关闭回调
             */
            @Override
            public void onPageDismiss() {
                Logger.d(tag, "showRewardVideoKSAd onPageDismiss");
                // The page closing counts as a normal finish, so onClosed gets true before the
                // watch duration is reported.
                notifyResult(rewardListener, true);
                reportWatchDuration(AdPlatform.kuaishou, AdsSlotManager.getInstance().getKsAppSid(), adId);
            }

            /**
             * 激励回调
             */
            @Override
            public void onRewardVerify() {
                Logger.d(tag, "showRewardVideoKSAd onRewardVerify");
                if (rewardListener != null) {
                    // This verify callback carries no flag, so reaching it counts as rewarded,
                    // passed as true.
                    rewardListener.onRewarded(true);
                }
            }

            /**
             * 激励回调扩展
             */
            @Override
            public void onRewardStepVerify(int type, int number) {
                Logger.d(tag, "showRewardVideoKSAd onRewardStepVerify " + "taskType=" + type);
            }
        });
        // A finishing activity cannot host the show, so the call is skipped while the interaction
        // listener stays set.
        if (!activity.isFinishing()) {
            rewardVideoAd.showRewardVideoAd(activity, null);
        }
    }

    /**
     * The Ks SDK takes a numeric position id, so adId must pass StringUtil.isNumeric and is parsed
     * to a long, for example "90012" becomes 90012L.
     */
    public void loadKsAd(String adId, Activity activity, AdInfo adInfo, RewardListener rewardListener, AdLoadSeq adLoadSeq, AdLoadListener adLoadListener) {
        // When the id check fails or the load manager is absent, the flow ends at once with
        // onClosed(false) and a failed load, but no TrackHelper report is sent.
        if (!StringUtil.isNumeric(adId) || KsAdSDK.getLoadManager() == null) {
            Logger.d(tag, "loadRewardVideoKSAd AdId not long or KsAdSDK not init!");
            notifyResult(rewardListener, false);
            notifyLoadResult(adLoadListener, adLoadSeq, false);
            return;
        }
        //仅支持Long类型的posId入参
        long posId = Long.parseLong(adId);
        KsScene scene = new KsScene.Builder(posId)
                .screenOrientation(1)
                .build();
        KsAdSDK.getLoadManager().loadRewardVideoAd(scene, new KsLoadManager.RewardVideoAdListener() {

            @Override
            public void onError(int code, String msg) {
                Logger.d(tag, "loadRewardVideoKSAd onError errCode=" + code + ", errMsg=" + msg);
                notifyResult(rewardListener, false);
                notifyLoadResult(adLoadListener, adLoadSeq, false);
                TrackHelper.reportLoadWithError(AdPlatform.kuaishou, placementId, AdsSlotManager.getInstance().getKsAppSid(), adId, AdType.reward_video, AdStatus.fail, adLoadSeq, msg);
            }

            @Override
            public void onRequestResult(int adNumber) {
                Logger.d(tag, "loadRewardVideoKSAd onRequestResult adNumber=" + adNumber);
            }

            @Override
            public void onRewardVideoAdLoad(@Nullable List<KsRewardVideoAd> rewardVideoAdList) {
                Logger.d(tag, "loadRewardVideoKSAd onRewardVideoAdLoad");
                // Only the first ad of the returned list is used; a null or empty list leaves
                // rewardVideoAd null and falls into the failure branch below.
                KsRewardVideoAd rewardVideoAd = rewardVideoAdList != null && rewardVideoAdList.size() > 0 ? rewardVideoAdList.get(0) : null;
                // A disabled ad or a finishing activity is treated like no ad at all: the reward
                // flow closes with false and a failed load is recorded with a fixed message.
                if (rewardVideoAd == null || !rewardVideoAd.isAdEnable() || activity.isFinishing()) {
                    notifyResult(rewardListener, false);
                    notifyLoadResult(adLoadListener, adLoadSeq, false);
                    TrackHelper.reportLoadWithError(AdPlatform.kuaishou, placementId, AdsSlotManager.getInstance().getKsAppSid(), adId, AdType.reward_video, AdStatus.fail, adLoadSeq, "no ad to show");
                    return;
                }
                // Here the show is started before lifecycle callbacks are registered, the reverse
                // of the order used on the other three paths.
                showKsAd(adId, activity, rewardVideoAd, rewardListener);
                if (rewardListener instanceof RewardShowListener) {
                    registerActivityCallbacks(adInfo, (RewardShowListener) rewardListener);
                }

                // Load success is reported only when an ad was handed to the SDK to show.
                notifyLoadResult(adLoadListener, adLoadSeq, true);
                TrackHelper.reportLoad(AdPlatform.kuaishou, placementId, AdsSlotManager.getInstance().getKsAppSid(), adId, AdType.reward_video, AdStatus.success, adLoadSeq);
            }
        });
    }

    // ========== 百度广告 ==========

    public void loadBaiduAd(String adId, Activity activity, AdInfo adInfo, RewardListener rewardListener, AdLoadSeq adLoadSeq, AdLoadListener adLoadListener) {
        // Builds the ad from the activity, adId, a listener for all its events and a final true
        // flag, stores it in baiduAd and starts loading through preloadBaiduAd; the show starts
        // from onVideoDownloadSuccess once the video has downloaded.
        baiduAd = new RewardVideoAd(activity, adId, new RewardVideoAd.RewardVideoAdListener() {
            @Override
            public void onVideoDownloadSuccess() {
                Logger.d(tag, "loadRewardVideoBDAd onVideoDownloadSuccess");
                if (baiduAd != null) {
                    // Registration comes before show() so that any activity created by the show is
                    // seen by onActivityCreated.
                    if (rewardListener instanceof RewardShowListener) {
                        registerActivityCallbacks(adInfo, (RewardShowListener) rewardListener);
                    }
                    baiduAd.show();
                }
                // Load success is reported once the download callback runs, after the null check
                // on baiduAd.
                notifyLoadResult(adLoadListener, adLoadSeq, true);
                TrackHelper.reportLoad(AdPlatform.baidu, placementId, AdsSlotManager.getInstance().getBdAppSid(), adId, AdType.reward_video, AdStatus.success, adLoadSeq);
            }

            @Override
            public void playCompletion() {
                Logger.d(tag, "showRewardVideoBDAd playCompletion");
                // Play completion is what grants the reward on this path, and it is passed as
                // true.
                if (rewardListener != null) {
                    rewardListener.onRewarded(true);
                }
            }

            @Override
            public void onAdFailed(String arg0) {
                Logger.d(tag, "loadRewardVideoBDAd onAdFailed arg=" + arg0);
                // On failure the caller is told and no further load is started for this ad object.
                notifyResult(rewardListener, false);
                notifyLoadResult(adLoadListener, adLoadSeq, false);
                TrackHelper.reportLoadWithError(AdPlatform.baidu, placementId, AdsSlotManager.getInstance().getBdAppSid(), adId, AdType.reward_video, AdStatus.fail, adLoadSeq, arg0);
            }

            @Override
            public void onVideoDownloadFailed() {
                Logger.d(tag, "loadRewardVideoBDAd onVideoDownloadFailed");
                notifyResult(rewardListener, false);
                notifyLoadResult(adLoadListener, adLoadSeq, false);
                TrackHelper.reportLoadWithError(AdPlatform.baidu, placementId, AdsSlotManager.getInstance().getBdAppSid(), adId, AdType.reward_video, AdStatus.fail, adLoadSeq, "onVideoDownloadFailed");
            }

            @Override
            public void onAdClose(float playScale) {
                Logger.d(tag, "showRewardVideoBDAd onAdClose scale=" + playScale);
                // playScale is only logged; a close always counts as a normal finish, whatever
                // share of the video was watched.
                notifyResult(rewardListener, true);
                reportWatchDuration(AdPlatform.baidu, AdsSlotManager.getInstance().getBdAppSid(), adId);
            }

            @Override
            public void onAdShow() {
                Logger.d(tag, "showRewardVideoBDAd onAdShow");
                //记录开始播放激励视频时间
                recordStartTime();
                //展示广告统计
                TrackHelper.reportAdAction(AdPlatform.baidu, placementId, AdsSlotManager.getInstance().getBdAppSid(), adId, AdType.reward_video, AdAction.show, AdStatus.success);
            }

            @Override
            public void onAdClick() {
                Logger.d(tag, "showRewardVideoBDAd onAdClick");
                //点击广告统计
                TrackHelper.reportAdAction(AdPlatform.baidu, placementId, AdsSlotManager.getInstance().getBdAppSid(), adId, AdType.reward_video, AdAction.click, AdStatus.success);
            }
        }, true);
        preloadBaiduAd();
    }

    /**
     * Public so the caller can start another load on the last ad built; it does nothing before
     * loadBaiduAd has run. Any onVideoDownloadSuccess that follows goes through the same listener,
     * which shows the ad and reports load success.
     */
    public void preloadBaiduAd() {
        if (baiduAd != null) {
            baiduAd.load();
        }
    }

    /**
     * 腾讯广告
     */
    public void loadTencentAd(String adId, Activity activity, AdInfo adInfo, RewardListener rewardListener, AdLoadSeq adLoadSeq, AdLoadListener adLoadListener) {
        // Builds the express rewarded ad with the activity and adId, then turns sound on and
        // starts loading; the listener shows the ad from onVideoCached, not from onAdLoaded, so
        // the show waits until the video is cached.
        tencentAd = new ExpressRewardVideoAD(activity, adId, new ExpressRewardVideoAdListener() {
            @Override
            public void onAdLoaded() {
                Logger.d(tag, "loadRewardVideoUNAd onAdLoaded");
            }

            @Override
            public void onVideoCached() {
                // Validity is only logged; the show goes ahead whatever checkValidity returns.
                VideoAdValidity validity = tencentAd.checkValidity();
                Logger.d(tag, "loadRewardVideoUNAd onVideoCached validity=" + validity.getMessage());
                // Registration comes before showAD so that any activity the show creates is caught
                // by onActivityCreated.
                if (rewardListener instanceof RewardShowListener) {
                    registerActivityCallbacks(adInfo, (RewardShowListener) rewardListener);
                }
                tencentAd.showAD(activity);
                notifyLoadResult(adLoadListener, adLoadSeq, true);
                TrackHelper.reportLoad(AdPlatform.tencent, placementId, AdsSlotManager.getInstance().getUnAppSid(), adId, AdType.reward_video, AdStatus.success, adLoadSeq);
            }

            @Override
            public void onClick() {
                Logger.d(tag, "showRewardVideoUNAd onClick");
                //点击广告统计
                TrackHelper.reportAdAction(AdPlatform.tencent, placementId, AdsSlotManager.getInstance().getUnAppSid(), adId, AdType.reward_video, AdAction.click, AdStatus.success);
            }

            @Override
            public void onExpose() {
                // Only logged; the show is tracked from onShow instead.
                Logger.d(tag, "showRewardVideoUNAd onExpose");
            }

            @Override
            public void onReward(Map<String, Object> map) {
                // transId is read only for logging; a map without that key logs null.
                Object transId = map.get("transId");
                Logger.d(tag, "showRewardVideoUNAd onReward " + transId);
                if (rewardListener != null) {
                    rewardListener.onRewarded(true);
                }
            }

            // Sets startTime for the watch-time report sent from onClose, and tracks the show on
            // every call with no deduplication.
            @Override
            public void onShow() {
                Logger.d(tag, "showRewardVideoUNAd onShow");
                //记录开始播放激励视频时间
                recordStartTime();
                //展示广告统计
                TrackHelper.reportAdAction(AdPlatform.tencent, placementId, AdsSlotManager.getInstance().getUnAppSid(), adId, AdType.reward_video, AdAction.show, AdStatus.success);
            }

            @Override
            public void onVideoComplete() {
                Logger.d(tag, "showRewardVideoUNAd onVideoComplete");
            }

            @Override
            public void onError(AdError error) {
                Logger.d(tag, "loadRewardVideoUNAd onError code=" + error.getErrorCode() + ", msg=" + error.getErrorMsg());
                // Any error ends the reward flow with onClosed(false) and is recorded as a load
                // failure carrying the SDK's error message.
                notifyResult(rewardListener, false);
                notifyLoadResult(adLoadListener, adLoadSeq, false);
                TrackHelper.reportLoadWithError(AdPlatform.tencent, placementId, AdsSlotManager.getInstance().getUnAppSid(), adId, AdType.reward_video, AdStatus.fail, adLoadSeq, error.getErrorMsg());
            }

            @Override
            public void onClose() {
                Logger.d(tag, "showRewardVideoUNAd onClose");
                notifyResult(rewardListener, true);
                reportWatchDuration(AdPlatform.tencent, AdsSlotManager.getInstance().getUnAppSid(), adId);
            }
        });
        tencentAd.setVolumeOn(true);
        // The outcome arrives through the listener: onVideoCached shows the ad and reports
        // success, while onError reports failure.
        tencentAd.loadAD();
    }

}
