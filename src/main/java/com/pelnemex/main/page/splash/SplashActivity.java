/*
 * Runs the launch screen. It first gates on a privacy-terms dialog, then loads ad slot
 * configuration and a splash ad for slot "10044", and finally routes to the main page and
 * finishes. initData either shows the dialog, whose agree button resumes the same ad path, or goes
 * straight to loadSwitchAndSplashAds. Every way out of ad loading funnels into enterMain, which
 * the mainEntered flag lets run only once. enterMain cancels the 3000 ms timeout and posts
 * navigation 500 ms later. onDestroy removes the pending timeout and releases the ad logic.
 */
package com.pelnemex.main.page.splash;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pelnemex.baselib.appwidget.service.UpdateWidgetService;
import com.pelnemex.baselib.init.GlobalApplication;
import com.pelnemex.common.HandlerUtil;
import com.pelnemex.common.business.CommonBusinessApplication;
import com.pelnemex.common.business.flyer.AppsflyerLogic;
import com.pelnemex.common.logger.Logger;
import com.pelnemex.main.BindingVariables;
import com.pelnemex.main.LayoutIds;
import com.pelnemex.main.databinding.MainActivitySplashBinding;
import com.pelnemex.main.dialog.PolicyDialog;
import com.pelnemex.mobile.ads.strategy.logic.SplashAdLogic;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;

import app.ads.AdsManager;
import app.ads.slot.AdsSlotHelper;
import app.ads.slot.AdsSlotManager;
import app.router.RouterHelper;
import app.terms.TermsHelper;

import me.goldze.mvvmhabit.base.BaseActivity;
import me.goldze.mvvmhabit.base.BaseApplication;

@Route(path = "/main/splashPage")
public class SplashActivity extends BaseActivity<MainActivitySplashBinding, SplashViewModel> {

    private SplashAdLogic adLogic;
    private boolean adLoading;

    /**
     * Set true only by onLoadSuccess; the timeout reads it to decide whether to leave the splash.
     */
    private boolean splashAdLoaded = false;

    private Runnable splashTimeout;
    /**
     * Guards enterMain, because the timeout, onLoadFailed and the no-ad branch can each call it.
     */
    private boolean mainEntered = false;

    /**
     * 加载开屏广告
     */
    private void loadSplashAd() {
        Logger.d("SplashActivity--", "loadSplashAd");
        // Reset for each load, so a success from an earlier attempt cannot suppress this attempt's
        // timeout.
        splashAdLoaded = false;
        // Every path below ends in enterMain: the 3000 ms timeout when no ad loads, the ad's
        // onLoadFailed, or an immediate call when loading could not start.
        adLogic = new SplashAdLogic("10044");
        // Fallback so the user is not stuck waiting; once an ad reports success this timeout does
        // nothing and the ad's onLoadFailed takes over.
        splashTimeout = new Runnable() {
            @Override
            public void run() {
                if (!splashAdLoaded) {
                    enterMain();
                }
            }
        };
        // Posted before the load starts. If a failure arrives first, enterMain removes this
        // runnable; if it still fires later, the mainEntered check makes it a no-op.
        HandlerUtil.getMainHandler().postDelayed(splashTimeout, 3000);
        // The return value tells whether loading actually started, which picks between showing the
        // ad containers and leaving at once.
        adLoading = adLogic.loadSplashAd(this, binding.adSplashContainer, new SplashAdLogic.SplashLoadListener() {
            @Override
            public void onLoadSuccess() {
                Logger.d("SplashActivity--", "\u52a0\u8f7d\u663e\u793a\u81ea\u5bb6\u5bf9\u63a5\u7684\u5e7f\u544a");
                splashAdLoaded = true;
                showTopAd();
            }

            @Override
            public void onLoadFailed() {
                enterMain();
            }
        });
        Logger.d("SplashActivity--", "bLoadSplashAd:" + adLoading);
        if (adLoading) {
            binding.adSplashContainer.setVisibility(View.VISIBLE);
            binding.llBottom.setVisibility(View.VISIBLE);
        } else {
            // With no ad loading the main page is entered right away; enterMain cancels the
            // timeout.
            enterMain();
        }
    }

    /**
     * 加载开关广告和开屏广告
     */
    private void loadSwitchAndSplashAds() {
        Logger.d("SplashActivity--", "loadSwitchAndSplashAds");
        // 无slot缓存时，先请求slot再请求广告
        if (AdsSlotManager.getInstance().getSlot("10044") == null) {
            // The ad manager is initialised and the splash ad requested whatever the success flag
            // is, so a failed slot fetch still attempts an ad.
            AdsSlotHelper.asyncLoadSlotsInfo(new AdsSlotHelper.SlotsLoadCallback() {
                @Override
                public void onResult(boolean success) {
                    AdsManager.getInstance().init();
                    loadSplashAd();
                }
            });
        } else {
            // With a cached slot, loadSlotsInfo is called and the ad is loaded from the cache
            // straight away without waiting on a callback.
            AdsSlotHelper.loadSlotsInfo();
            loadSplashAd();
        }
    }

    @Override
    public void initData() {
        // When the dialog is shown, ads wait for the agree click, which calls
        // loadSwitchAndSplashAds itself.
        if (showPrivacyDialogIfNeeded()) {
            return;
        }
        loadSwitchAndSplashAds();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Appsflyer
        AppsflyerLogic.getInstance().reportTrackSession();
    }

    @Override
    protected void onDestroy() {
        if (splashTimeout != null) {
            HandlerUtil.getMainHandler().removeCallbacks(splashTimeout);
        }
        if (adLogic != null) {
            adLogic.destroy();
        }
        super.onDestroy();
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return LayoutIds.main_activity_splash;
    }

    @Override
    public void initParam() {
        // A launcher MAIN intent reaching a non-root instance means the app's task already exists,
        // so this extra splash closes and the existing task stays in front.
        if (!isTaskRoot() && getIntent().hasCategory(Intent.CATEGORY_LAUNCHER) && getIntent().getAction().equals(Intent.ACTION_MAIN)) {
            finish();
            return;
        }
        // An instance brought back to the front by an intent flag is also closed instead of
        // replaying the splash.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
        }
    }

    @Override
    public int initVariableId() {
        return BindingVariables.viewModel;
    }

    private void enterMain() {
        if (mainEntered) {
            return;
        }
        mainEntered = true;
        if (splashTimeout != null) {
            HandlerUtil.getMainHandler().removeCallbacks(splashTimeout);
        }
        // A stored versionCode of 0 means none was saved yet, so the widget service is stopped
        // only on that first entry; the current version is then saved.
        if (SPUtils.getInstance().getInt("versionCode", 0) == 0) {
            UpdateWidgetService.stopService();
        }
        SPUtils.getInstance().put("versionCode", AppUtils.getAppVersionCode());
        // After 500 ms the main page opens only if the app is in the foreground, but the splash
        // finishes either way, so a backgrounded app ends with no main page opened.
        HandlerUtil.getMainHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (BaseApplication.isForeground) {
                    RouterHelper.navigateTo("/main/mainPage");
                }
                Logger.d("SplashActivity--", "finish");
                finish();
            }
        }, 500);
    }

    private void showTopAd() {
        // Posted to the main handler; the isFinishing check keeps the label from appearing on a
        // splash that is already closing.
        HandlerUtil.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (!isFinishing()) {
                    binding.tvAdTop.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * 显示隐私政策
     *
     * @return true if the dialog will be shown
     */
    private boolean showPrivacyDialogIfNeeded() {
        // The result both decides whether the dialog appears and becomes the return value that
        // makes initData skip ad loading.
        boolean showTerms = TermsHelper.shouldShowTerms(getApplicationContext());
        if (showTerms) {
            PolicyDialog policyDialog = new PolicyDialog();
            policyDialog.show(getSupportFragmentManager(), "policy");

            policyDialog.setListener(new PolicyDialog.PolicyDialogListener() {
                @Override
                public void onAgreeClick(View v) {
                    // Order matters: acceptance is recorded, post-consent setup runs, and the SDKs
                    // are initialised before any ad is requested.
                    TermsHelper.markTermsShown();
                    CommonBusinessApplication.getInstance().initAfterAgreePrivacy();
                    GlobalApplication.getInstance().initSdks();
                    policyDialog.dismiss();
                    // 同意后加载广告
                    loadSwitchAndSplashAds();
                }

                // Declining exits the whole app through AppManager rather than just finishing this
                // activity.
                @Override
                public void onDisagreeClick(View v) {
                    // 不同意退出程序
                    me.goldze.mvvmhabit.base.AppManager.getAppManager().AppExit();
                }
            });
        }
        return showTerms;
    }
}
