/*
 * Loads full-screen splash ads from the Baidu, Kuaishou, Pangle and Tencent ad SDKs into a
 * container view that the caller supplies. Each public load method starts one SDK request and maps
 * that SDK's callbacks onto three outlets: the caller's AdLoadListener for the load result, tagged
 * with the caller's AdLoadSeq; the SplashCallback for click, skip and the final finish event; and
 * TrackHelper reports keyed by placementId, the platform, an id from AdsSlotManager and the passed
 * appSid. The showStartTime field is shared by all four paths: a show callback sets it and the
 * first close-type callback reads and clears it, so one instance times one displayed splash at a
 * time. Load reports to the tracker are skipped while the activity is finishing, but the listener
 * and callback are still notified.
 */
package ads.splash;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

import app.ads.slot.AdsSlotManager;

import com.pelnemex.common.StringUtil;
import com.pelnemex.common.logger.Logger;
import com.pelnemex.mobile.ads.track.RequestIdDeduplicator;
import com.pelnemex.mobile.ads.track.TrackHelper;
import com.baidu.mobad.feeds.RequestParameters;
import com.baidu.mobads.SplashAd;
import com.baidu.mobads.SplashLpCloseListener;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADZoomOutListener;
import com.qq.e.comm.util.AdError;

/**
 * One instance serves one placementId, which goes into every tracker report; the show timer is a
 * single instance field, so two splashes shown through the same instance would overwrite each
 * other's start time.
 */
public class SplashAdLoader {
    private String placementId;
    private String tag = "SplashAds";
    /**
     * Wall-clock milliseconds at which the current splash was shown; 0 means no show is pending,
     * and reportShowDuration then reports nothing.
     */
    private long showStartTime;
    /**
     * Holds the Baidu ad from construction until destroyBaiduAd releases it; null before the first
     * Baidu load and after each destroy.
     */
    private SplashAd baiduSplashAd;

    /**
     * onAdFinished is the closing event: true after the ad was shown and closed or skipped, false
     * when loading or showing failed; click and skip are informational and come before any finish.
     */
    public interface SplashCallback {
        void onAdFinished(boolean showed);
        void onAdClicked();
        void onAdSkipped();
    }

    public SplashAdLoader(String placementId) {
        this.placementId = placementId;
    }

    /**
     * Tolerates a null listener and passes the caller's AdLoadSeq back unchanged, so the caller
     * can match the result to its request.
     */
    private void notifyLoadResult(AdLoadListener listener, TrackHelper.AdLoadSeq adLoadSeq, boolean success) {
        if (listener != null) {
            listener.onAdLoad(adLoadSeq, success);
        }
    }

    /**
     * Null-safe relay, so callers of the load methods may pass no callback.
     */
    private void notifyAdClicked(SplashCallback callback) {
        if (callback != null) {
            callback.onAdClicked();
        }
    }

    /**
     * Null-safe relay; every path that calls this then finishes the splash with true.
     */
    private void notifyAdSkipped(SplashCallback callback) {
        if (callback != null) {
            callback.onAdSkipped();
        }
    }

    /**
     * Reports the time on screen in whole seconds, truncated: shown at 10 000 ms and closed at 14
     * 900 ms gives 4 900 / 1000 = 4. sdkId receives the platform id from AdsSlotManager and slotId
     * receives the appSid the caller passed.
     */
    private void reportShowDuration(TrackHelper.AdPlatform platform,String sdkId, String slotId) {
        // Without a recorded start, for example when the close comes before any show callback,
        // nothing is reported.
        if (showStartTime > 0) {
            long duration = (System.currentTimeMillis() - showStartTime) / 1000;
            TrackHelper.reportClose(platform, placementId,sdkId,slotId, TrackHelper.AdType.splash,duration);
            // Clearing the start makes the report happen at most once per show, even if several
            // close-type callbacks arrive for the same ad.
            showStartTime = 0;
        }
    }

    private void markShowStart() {
        // Overwrites any earlier start, so only the latest show is timed.
        showStartTime = System.currentTimeMillis();
    }

    // for baidu
    public void destroyBaiduAd() {
        // Can be called repeatedly: after the first call the field is null and later calls do
        // nothing.
        if (baiduSplashAd != null) {
            try {
                baiduSplashAd.destroy();
            } catch (Exception e) {
                // An exception thrown by the SDK's destroy is printed and swallowed, so the field
                // below is still cleared.
                e.printStackTrace();
            }
            baiduSplashAd = null;
        }
    }

    private void dismissBaiduSplash(final ViewGroup container, final SplashCallback callback, final boolean state) {
        // Releases the SDK ad before notifying, so by the time the callback runs, baiduSplashAd is
        // already null.
        destroyBaiduAd();
        if (callback != null) {
            callback.onAdFinished(state);
        }
    }

    /**
     * The request starts when SplashAd is constructed at the end of this method, and the listener
     * below receives every load and display event. On failure the callback finishes with false.
     */
    public void loadBaiduSplash(final String appSid, final Activity activity, final ViewGroup container, final SplashCallback callback, final TrackHelper.AdLoadSeq adLoadSeq, final AdLoadListener listener) {
        //获取屏幕宽高
        DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();
        int w = displayMetrics.widthPixels;
        int h = displayMetrics.heightPixels;
        // Asks for an ad the size of the whole display in pixels, read from the activity's
        // resources, for example 1080 by 2340.
        RequestParameters requestParameters = new RequestParameters.Builder().setWidth(w).setHeight(h).build();
        // Called on the SplashAd class rather than on an instance, before the ad object is
        // constructed.
        SplashAd.setBitmapDisplayMode(16);
        SplashLpCloseListener listener1 = new SplashLpCloseListener() {
            /**
             * 广告加载失败。
             */
            @Override
            public void onAdFailed(String arg) {
                // Failure finishes the splash and destroys the ad first, then reports the load
                // result; only the tracker report depends on the activity still being alive.
                Logger.d(tag, "loadSplashBDAd onAdFailed arg=" + arg);
                dismissBaiduSplash(container, callback, false);
                notifyLoadResult(listener, adLoadSeq, false);
                if (!activity.isFinishing()) {
                    TrackHelper.reportLoadWithError(TrackHelper.AdPlatform.baidu, placementId, AdsSlotManager.getInstance().getBdAppSid(),appSid, TrackHelper.AdType.splash, TrackHelper.AdStatus.fail, adLoadSeq,arg);
                }
            }

            /**
             * 广告加载成功。
             */
            @Override
            public void onADLoaded() {
                Logger.d(tag, "loadSplashBDAd onADLoaded");
                // Load success only notifies the listener and the tracker; the view and the timer
                // are handled later, in onAdPresent.
                notifyLoadResult(listener, adLoadSeq,true);
                if (!activity.isFinishing()) {
                    TrackHelper.reportLoad(TrackHelper.AdPlatform.baidu, placementId, AdsSlotManager.getInstance().getBdAppSid(),appSid, TrackHelper.AdType.splash, TrackHelper.AdStatus.success, adLoadSeq);
                }
            }

            /**
             * 点击广告。
             */
            @Override
            public void onAdClick() {
                Logger.d(tag, "showSplashBDAd onAdClick");
                // A click does not end the splash; the SDK later signals the end through
                // onAdDismissed or onLpClosed.
                notifyAdClicked(callback);
                TrackHelper.reportAdAction(TrackHelper.AdPlatform.baidu, placementId, AdsSlotManager.getInstance().getBdAppSid(), appSid, TrackHelper.AdType.splash, TrackHelper.AdAction.click, TrackHelper.AdStatus.success);
            }

            /**
             * 广告关闭。
             */
            @Override
            public void onAdDismissed() {
                Logger.d(tag, "showSplashBDAd onAdDismissed");
                // The ad is destroyed and the caller is told the splash was shown before the
                // on-screen time is reported.
                dismissBaiduSplash(container, callback, true);
                reportShowDuration(TrackHelper.AdPlatform.baidu, AdsSlotManager.getInstance().getBdAppSid(), appSid);
            }

            /**
             * 广告展示。
             */
            @Override
            public void onAdPresent() {
                Logger.d(tag, "showSplashBDAd onAdPresent");
                // The container is made visible only once the ad is actually presented, and the
                // timer read by reportShowDuration starts here.
                container.setVisibility(View.VISIBLE);
                markShowStart();
                TrackHelper.reportAdAction(TrackHelper.AdPlatform.baidu, placementId, AdsSlotManager.getInstance().getBdAppSid(), appSid, TrackHelper.AdType.splash, TrackHelper.AdAction.show, TrackHelper.AdStatus.success);
            }

            /**
             * 落地页关闭。
             */
            @Override
            public void onLpClosed() {
                Logger.d(tag, "showSplashBDAd onLpClosed");
                // Closing the landing page counts as a skip: the caller first gets onAdSkipped,
                // then onAdFinished(true), then the skip and the duration are reported. If
                // onAdDismissed follows, destroyBaiduAd does nothing because the field is already
                // null, and no second duration is reported because showStartTime was cleared.
                notifyAdSkipped(callback);
                dismissBaiduSplash(container, callback, true);
                TrackHelper.AdPlatform platform = TrackHelper.AdPlatform.baidu;
                TrackHelper.reportAdAction(platform, placementId, AdsSlotManager.getInstance().getBdAppSid(), appSid, TrackHelper.AdType.splash, TrackHelper.AdAction.skip, TrackHelper.AdStatus.success);
                reportShowDuration(platform, AdsSlotManager.getInstance().getBdAppSid(), appSid);
            }
        };
        // Keeping the reference lets destroyBaiduAd release this ad later; the container passed
        // here is where the SDK's ad is placed.
        baiduSplashAd = new SplashAd(activity, container, listener1, appSid, true, requestParameters);
    }

    //for kuaishou
    private void showSplashKSAd(final String ksAppSid, final Activity activity, KsSplashScreenAd splashScreenAd, final ViewGroup container, final SplashCallback callback) {
        // getView builds the ad's view bound to this interaction listener; the view is then put
        // into the container below.
        View view = splashScreenAd.getView(activity, new KsSplashScreenAd.SplashScreenAdInteractionListener() {
            /**
             * 广告点击事件
             */
            @Override
            public void onAdClicked() {
                Logger.d(tag, "showSplashKSAd onAdClicked");
                notifyAdClicked(callback);
                // A click only notifies and reports; the splash continues until show end, skip or
                // error.
                TrackHelper.reportAdAction(TrackHelper.AdPlatform.kuaishou, placementId, AdsSlotManager.getInstance().getKsAppSid(), ksAppSid, TrackHelper.AdType.splash, TrackHelper.AdAction.click, TrackHelper.AdStatus.success);
            }

            /**
             * 外部展示error
             * @param i 错误码
             * @param s 错误信息
             */
            @Override
            public void onAdShowError(int i, String s) {
                // A show error is reported to the tracker and the splash finishes as not shown.
                Logger.d(tag, "showSplashKSAd onAdShowError");
                finishKsSplash(container, callback, false);
                TrackHelper.reportAdAction(TrackHelper.AdPlatform.kuaishou, placementId, AdsSlotManager.getInstance().getKsAppSid(), ksAppSid, TrackHelper.AdType.splash, TrackHelper.AdAction.show, TrackHelper.AdStatus.fail);
            }

            /**
             * 展示开屏结束
             */
            @Override
            public void onAdShowEnd() {
                Logger.d(tag, "showSplashKSAd onAdShowEnd");
                // Natural end of the countdown; finishes the splash as shown and reports the
                // duration.
                finishShow();
            }

            /**
             * 展示开屏开始
             */
            @Override
            public void onAdShowStart() {
                Logger.d(tag, "showSplashKSAd onAdShowStart");
                // Starts the timer that finishShow later reads through reportShowDuration.
                markShowStart();
                TrackHelper.reportAdAction(TrackHelper.AdPlatform.kuaishou, placementId, AdsSlotManager.getInstance().getKsAppSid(), ksAppSid, TrackHelper.AdType.splash, TrackHelper.AdAction.show, TrackHelper.AdStatus.success);
            }

            /**
             * 点击跳过按钮
             */
            @Override
            public void onSkippedAd() {
                Logger.d(tag, "showSplashKSAd onSkippedAd");
                // The caller hears about the skip before the finish, and the skip is reported
                // before finishShow reports the duration.
                notifyAdSkipped(callback);
                TrackHelper.reportAdAction(TrackHelper.AdPlatform.kuaishou, placementId, AdsSlotManager.getInstance().getKsAppSid(), ksAppSid, TrackHelper.AdType.splash, TrackHelper.AdAction.skip, TrackHelper.AdStatus.success);
                finishShow();
            }

            // The three download-dialog callbacks only log; they affect neither the callback nor
            // the tracker.
            @Override
            public void onDownloadTipsDialogCancel() {
                Logger.d(tag, "showSplashKSAd onDownloadTipsDialogCancel");
            }

            @Override
            public void onDownloadTipsDialogDismiss() {
                Logger.d(tag, "showSplashKSAd onDownloadTipsDialogDismiss");
            }

            @Override
            public void onDownloadTipsDialogShow() {
                Logger.d(tag, "showSplashKSAd onDownloadTipsDialogShow");
            }

            // Shared by show end and skip. If both fire for one ad, the caller gets
            // onAdFinished(true) each time, but the second duration report is suppressed because
            // showStartTime was cleared.
            private void finishShow() {
                finishKsSplash(container, callback, true);
                reportShowDuration(TrackHelper.AdPlatform.kuaishou, AdsSlotManager.getInstance().getKsAppSid(), ksAppSid);
            }
        });
        // Earlier children are removed so that only the new ad view is in the container, and
        // MATCH_PARENT makes it fill the container.
        container.removeAllViews();
        container.setVisibility(View.VISIBLE);
        view.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        container.addView(view);
    }

    /**
     * For this SDK, appSid must be a numeric position id; the request is only made when it is
     * numeric and the SDK's load manager exists.
     */
    public void loadKsSplash(final String appSid, final Activity activity, final ViewGroup container, final SplashCallback callback, final TrackHelper.AdLoadSeq adLoadSeq, final AdLoadListener listener) {
        // The isNumeric check comes before parseLong: "7001" becomes 7001L, while a non-numeric id
        // goes to the else branch without calling parseLong.
        if (StringUtil.isNumeric(appSid) && KsAdSDK.getLoadManager() != null) {
            long posId = Long.parseLong(appSid);
            final KsScene scene = new KsScene.Builder(posId).needShowMiniWindow(true).build();
            // The load manager is fetched again here rather than reused from the check above.
            KsAdSDK.getLoadManager().loadSplashScreenAd(scene, new KsLoadManager.SplashScreenAdListener() {
                @Override
                public void onError(int errCode, String errMsg) {
                    Logger.d(tag, "loadSplashKSAd onError errCode=" + errCode + ", errMsg=" + errMsg);
                    // On error the caller first gets onAdFinished(false) and then the failed load
                    // result; the tracker report is skipped while the activity is finishing.
                    finishKsSplash(container, callback, false);
                    notifyLoadResult(listener, adLoadSeq,false);
                    if (!activity.isFinishing()) {
                        TrackHelper.reportLoadWithError(TrackHelper.AdPlatform.kuaishou, placementId, AdsSlotManager.getInstance().getKsAppSid(),appSid, TrackHelper.AdType.splash, TrackHelper.AdStatus.fail, adLoadSeq,errMsg);
                    }
                }

                @Override
                public void onRequestResult(int adNumber) {
                    // Only logs the number of ads the SDK returned; success and failure are
                    // handled in the other two methods.
                    Logger.d(tag, "loadSplashKSAd onRequestResult adNumber=" + adNumber);
                }

                @Override
                public void onSplashScreenAdLoad(@NonNull KsSplashScreenAd splashScreenAd) {
                    Logger.d(tag, "loadSplashKSAd onSplashScreenAdLoad");
                    // Load success is sent to the listener even when the activity is finishing. In
                    // that case the ad is neither shown nor finished through the callback.
                    notifyLoadResult(listener, adLoadSeq,true);
                    if (!activity.isFinishing()) {
                        TrackHelper.reportLoad(TrackHelper.AdPlatform.kuaishou, placementId, AdsSlotManager.getInstance().getKsAppSid(),appSid, TrackHelper.AdType.splash, TrackHelper.AdStatus.success, adLoadSeq);
                    }
                    if (!activity.isFinishing()) {
                        showSplashKSAd(appSid, activity, splashScreenAd, container, callback);
                    }
                }
            });
        } else {
            // No request is made on this branch: the caller gets finish(false) and a failed load,
            // and nothing is sent to the tracker.
            Logger.d(tag, "loadSplashKSAd AdId not long or KsAdSDK not init!");
            finishKsSplash(container, callback, false);
            notifyLoadResult(listener, adLoadSeq,false);
        }
    }

    /**
     * Only notifies the caller; there is no Kuaishou ad object to release and the container is
     * left as it is.
     */
    private void finishKsSplash(ViewGroup container, SplashCallback callback, boolean state) {
        if (callback != null) {
            callback.onAdFinished(state);
        }
    }

    //for pangle
    private void showSplashTTAd(final String ttAppSid, final TTSplashAd ad, final ViewGroup container, final SplashCallback callback) {

        // Attached after the splash view is already in the container (see onSplashAdLoad), and
        // before the ad's show events are delivered to it.
        ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                Logger.d(tag, "showSplashTTAd onAdClicked type=" + type);
                notifyAdClicked(callback);
                TrackHelper.reportAdAction(TrackHelper.AdPlatform.pangle, placementId, AdsSlotManager.getInstance().getTtAppSid(), ttAppSid, TrackHelper.AdType.splash, TrackHelper.AdAction.click, TrackHelper.AdStatus.success);
            }

            @Override
            public void onAdShow(View view, int type) {
                Logger.d(tag, "showSplashTTAd onAdShow type=" + type);
                // The timer restarts on every onAdShow, but the show is reported only when
                // RequestIdDeduplicator.isFirstSplash returns true for this ad object.
                markShowStart();
                boolean isAdShow = RequestIdDeduplicator.isFirstSplash(ad);
                if (isAdShow){
                    TrackHelper.reportAdAction(TrackHelper.AdPlatform.pangle, placementId, AdsSlotManager.getInstance().getTtAppSid(), ttAppSid, TrackHelper.AdType.splash, TrackHelper.AdAction.show, TrackHelper.AdStatus.success);
                }
            }

            @Override
            public void onAdSkip() {
                Logger.d(tag, "showSplashTTAd onAdSkip");
                // Order of events: the caller gets onAdSkipped, then onAdFinished(true), then the
                // skip is reported, then the duration.
                notifyAdSkipped(callback);
                finishPangleSplash(container, callback, true);
                TrackHelper.AdPlatform platform = TrackHelper.AdPlatform.pangle;
                TrackHelper.reportAdAction(platform, placementId, AdsSlotManager.getInstance().getTtAppSid(), ttAppSid, TrackHelper.AdType.splash, TrackHelper.AdAction.skip, TrackHelper.AdStatus.success);
                reportShowDuration(platform, AdsSlotManager.getInstance().getTtAppSid(), ttAppSid);
            }

            @Override
            public void onAdTimeOver() {
                Logger.d(tag, "showSplashTTAd onAdTimeOver");
                // The countdown ended without a skip: the splash finishes as shown and no skip
                // action is reported.
                finishPangleSplash(container, callback, true);
                reportShowDuration(TrackHelper.AdPlatform.pangle, AdsSlotManager.getInstance().getTtAppSid(), ttAppSid);
            }
        });
        // 下载类广告
        if (ad.getInteractionType() == 4) {
            // Every download callback is empty, so download progress is neither tracked nor passed
            // on to the caller.
            ad.setDownloadListener(new TTAppDownloadListener() {
                @Override
                public void onIdle() {
                }

                @Override
                public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                }

                @Override
                public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                }

                @Override
                public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                }

                @Override
                public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                }

                @Override
                public void onInstalled(String fileName, String appName) {
                }
            });
        }
    }

    /**
     * appSid is used as the ad code id, and the accepted image size is the full display in pixels.
     * A new TTAdNative is created from the activity on each call.
     */
    public void loadPangleSplash(final String appSid, final Activity activity, final ViewGroup container, final SplashCallback callback, final TrackHelper.AdLoadSeq adLoadSeq, final AdLoadListener listener) {
        //获取屏幕宽高
        DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();
        int w = displayMetrics.widthPixels;
        int h = displayMetrics.heightPixels;
        TTAdManager ttAdManager = TTAdSdk.getAdManager();
        TTAdNative mTTAdNative = ttAdManager.createAdNative(activity);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(appSid)
                .setImageAcceptedSize(w, h)
                .build();
        // The third argument, 5000, is passed to the SDK along with the slot; onTimeout below is
        // the path taken when the SDK reports a timeout.
        mTTAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @MainThread
            @Override
            public void onError(int code, String msg) {
                Logger.d(tag, "loadSplashTTAd onError code=" + code + ", msg=" + msg);
                // Same order as the other failure paths: finish(false), then the failed load
                // result, then the tracker report if the activity is alive.
                finishPangleSplash(container, callback, false);
                notifyLoadResult(listener, adLoadSeq,false);
                if (!activity.isFinishing()) {
                    TrackHelper.reportLoadWithError(TrackHelper.AdPlatform.pangle, placementId, AdsSlotManager.getInstance().getTtAppSid(), appSid, TrackHelper.AdType.splash, TrackHelper.AdStatus.fail, adLoadSeq,msg);
                }
            }

            @MainThread
            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                Logger.d(tag, "loadSplashTTAd onSplashAdLoad ad=" + (ad != null));
                // A null ad finishes the splash as not shown and reports a failed load.
                if (ad == null) {
                    finishPangleSplash(container, callback, false);
                    notifyLoadResult(listener, adLoadSeq,false);
                    return;
                }
                // The view is fetched in every case but added to the container only when the
                // activity is not finishing. The interaction listener and the success notification
                // still follow either way.
                final View view = ad.getSplashView();
                if (!activity.isFinishing()) {
                    container.removeAllViews();
                    container.setVisibility(View.VISIBLE);
                    container.addView(view);
                }
                // Show, skip and time-over events reach the caller only after this call attaches
                // the interaction listener.
                showSplashTTAd(appSid, ad, container, callback);
                notifyLoadResult(listener, adLoadSeq,true);
                if (!activity.isFinishing()) {
                    TrackHelper.reportLoad(TrackHelper.AdPlatform.pangle, placementId, AdsSlotManager.getInstance().getTtAppSid(), appSid, TrackHelper.AdType.splash, TrackHelper.AdStatus.success, adLoadSeq);
                }
            }

            @MainThread
            @Override
            public void onTimeout() {
                // Handled like onError, except that the tracker receives the fixed text
                // "onTimeout" as its error message.
                Logger.d(tag, "loadSplashTTAd onTimeout");
                finishPangleSplash(container, callback, false);
                notifyLoadResult(listener, adLoadSeq,false);
                if (!activity.isFinishing()) {
                    TrackHelper.reportLoadWithError(TrackHelper.AdPlatform.pangle, placementId, AdsSlotManager.getInstance().getTtAppSid(), appSid, TrackHelper.AdType.splash, TrackHelper.AdStatus.fail, adLoadSeq,"onTimeout");
                }
            }
        }, 5000);
    }

    /**
     * Only notifies the caller; the Pangle ad view stays in the container.
     */
    private void finishPangleSplash(ViewGroup container, SplashCallback callback, boolean state) {
        if (callback != null) {
            callback.onAdFinished(state);
        }
    }

    //for tencent
    public void loadTencentSplash(final String unAppSid,final Activity activity, final ViewGroup container,final SplashCallback callback, final TrackHelper.AdLoadSeq adLoadSeq, final AdLoadListener listener) {

        // Unlike the other SDKs, here a single listener receives both the load events and the
        // display events.
        SplashADZoomOutListener listener1 = new SplashADZoomOutListener() {
            /**
             * 广告加载完毕的回调
             */
            @Override
            public void onADLoaded(long expireTimestamp) {
                // The expiry timestamp is ignored; load success is only passed to the listener and
                // the tracker.
                Logger.d(tag, "loadSplashUNAd onADLoaded");
                notifyLoadResult(listener, adLoadSeq,true);
                if (!activity.isFinishing()) {
                    TrackHelper.reportLoad(TrackHelper.AdPlatform.tencent, placementId, AdsSlotManager.getInstance().getUnAppSid(), unAppSid, TrackHelper.AdType.splash, TrackHelper.AdStatus.success, adLoadSeq);
                }
            }

            /**
             * 广告曝光时调用
             */
            @Override
            public void onADExposure() {
                // Exposure is only logged; the show report and the timer come from onADPresent.
                Logger.d(tag, "showSplashUNAd onADExposure");
            }

            @Override
            public void onADClicked() {
                Logger.d(tag, "showSplashUNAd onADClicked");
                notifyAdClicked(callback);
                TrackHelper.reportAdAction(TrackHelper.AdPlatform.tencent, placementId, AdsSlotManager.getInstance().getUnAppSid(), unAppSid,
                        TrackHelper.AdType.splash, TrackHelper.AdAction.click, TrackHelper.AdStatus.success);
            }

            /**
             * 广告展示时调用
             */
            @Override
            public void onADPresent() {
                Logger.d(tag, "showSplashUNAd onADPresent");
                // Starts the timer that onADDismissed reads through reportShowDuration.
                markShowStart();
                TrackHelper.reportAdAction(TrackHelper.AdPlatform.tencent, placementId, AdsSlotManager.getInstance().getUnAppSid(), unAppSid,
                        TrackHelper.AdType.splash, TrackHelper.AdAction.show, TrackHelper.AdStatus.success);
            }

            /**
             * 广告关闭时调用
             */
            @Override
            public void onADDismissed() {
                Logger.d(tag, "showSplashUNAd onADDismissed");
                // Dismissal is the only success-path end for this SDK; no skip event is sent to
                // the caller or the tracker here.
                finishTencentSplash(container, callback, true);
                reportShowDuration(TrackHelper.AdPlatform.tencent, AdsSlotManager.getInstance().getUnAppSid(), unAppSid);
            }

            /**
             * 倒计时回调
             */
            @Override
            public void onADTick(long l) {

            }

            /**
             * 加载失败的通知
             */
            @Override
            public void onNoAD(AdError error) {
                // The SDK's error message is passed to the tracker, while the caller gets only
                // finish(false) and a failed load result.
                Logger.d(tag, "loadSplashUNAd onNoAD errCode=" + error.getErrorCode() + ", errMsg=" + error.getErrorMsg());
                finishTencentSplash(container, callback, false);
                notifyLoadResult(listener, adLoadSeq,false);
                if (!activity.isFinishing()) {
                    TrackHelper.reportLoadWithError(TrackHelper.AdPlatform.tencent, placementId, AdsSlotManager.getInstance().getUnAppSid(), unAppSid, TrackHelper.AdType.splash, TrackHelper.AdStatus.fail, adLoadSeq,error.getErrorMsg());
                }
            }

            @Override
            public boolean isSupportZoomOut() {
                Logger.d(tag, "showSplashUNAd isSupportZoomOut false");
                // Returning false declines the zoom-out display, so the two zoom-out callbacks
                // below only log.
                return false;
            }

            @Override
            public void onZoomOut() {
                Logger.d(tag, "showSplashUNAd onZoomOut");
            }

            @Override
            public void onZoomOutPlayFinish() {
                Logger.d(tag, "showSplashUNAd onZoomOutPlayFinish");
            }
        };
        // The ad is created with the listener above, and fetchAndShowIn then loads it and shows it
        // in the container in one call. This method never adds views to the container or changes
        // its visibility.
        SplashAD splashAD = new SplashAD(activity, unAppSid, listener1, 0);
        //加载并展示
        splashAD.fetchAndShowIn(container);
    }

    /**
     * Only notifies the caller; there is no Tencent ad object to release here.
     */
    private void finishTencentSplash(ViewGroup container, SplashCallback callback, boolean state) {
        if (callback != null) {
            callback.onAdFinished(state);
        }
    }
}
