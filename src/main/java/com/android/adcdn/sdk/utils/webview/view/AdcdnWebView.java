/*
 * Hosts an H5 game page in a WebView and lets that page drive the SDK's ad views through a
 * JavaScript bridge, reporting ad events back by loading javascript: URLs that call page
 * functions. showGamePage is the entry point. It creates a second, inner AdcdnWebView, adds it to
 * the caller's FrameLayout, optionally shows a splash ad, loads the game URL and registers the
 * named handlers (openAd, closeAd, closeGame, openPage, copy, preloadAd) in that inner view's
 * handler map. The page sends ad types as the codes "1" to "6", and getPlaceId turns each code
 * into a place id through sceneAdMap, which getMap builds from the cached config JSON. The
 * handlers share paramsBean (context, container, place id, size ratios) and the ad-view fields,
 * which later calls reuse, destroy or replace. callBackData receives a returned path through
 * CallBackUtil, checks it against the path stored by openPage, reports the task to a backend and
 * asks the page to refresh.
 */
package com.android.adcdn.sdk.utils.webview.view;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Outline;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.webkit.JsPromptResult;
import android.webkit.ValueCallback;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebHistoryItem;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.cardview.widget.CardView;

import b.a.a.a.a.CallbackTask;
import b.a.a.a.a.RequestParams;
import b.a.a.a.a.TaskHelper;

import com.android.adcdn.sdk.kit.ad.banner.AdcdnBannerView;
import com.android.adcdn.sdk.kit.ad.insert.AdcdnInsertView;
import com.android.adcdn.sdk.kit.ad.listener.AdcdnBannerAdListener;
import com.android.adcdn.sdk.kit.ad.listener.AdcdnInsertitailAdListener;
import com.android.adcdn.sdk.kit.ad.listener.AdcdnNativeExpressAdListener;
import com.android.adcdn.sdk.kit.ad.listener.AdcdnSplashAdListener;
import com.android.adcdn.sdk.kit.ad.listener.AdcdnVideoAdListener;
import com.android.adcdn.sdk.kit.ad.listener.AdcdnVideoFullAdListener;
import com.android.adcdn.sdk.kit.ad.nativemodel.AdcdnNativeExpressView;
import com.android.adcdn.sdk.kit.ad.splash.AdcdnSplashView;
import com.android.adcdn.sdk.kit.ad.video.AdcdnFullVideoView;
import com.android.adcdn.sdk.kit.ad.video.AdcdnVideoView;
import com.android.adcdn.sdk.kit.helper.AdVideoSlot;
import com.android.adcdn.sdk.kit.helper.MyADSize;
import com.android.adcdn.sdk.kit.helper.NativeExpressADDatas;
import com.android.adcdn.sdk.kit.image.ImageLoader;
import com.android.adcdn.sdk.utils.ActivityUtils;
import com.android.adcdn.sdk.utils.AdcdnLogTool;
import com.android.adcdn.sdk.utils.AdcdnStatusBarUtils;
import com.android.adcdn.sdk.utils.CarOnlyIdUtils;
import com.android.adcdn.sdk.utils.DensityUtils;
import com.android.adcdn.sdk.utils.SDKUtil;
import com.android.adcdn.sdk.utils.SPUtils;
import com.android.adcdn.sdk.utils.ScreenUtils;
import com.android.adcdn.sdk.utils.SharedPreferencesUtil;
import com.android.adcdn.sdk.utils.Tools;
import com.android.adcdn.sdk.utils.webview.BridgeHandler;
import com.android.adcdn.sdk.utils.webview.BridgeLog;
import com.android.adcdn.sdk.utils.webview.BridgeTiny;
import com.android.adcdn.sdk.utils.webview.CallBackFunction;
import com.android.adcdn.sdk.utils.webview.IWebView;
import com.android.adcdn.sdk.utils.webview.OnBridgeCallback;
import com.android.adcdn.sdk.utils.webview.bean.ParamsBean;
import com.android.adcdn.sdk.utils.webview.inter.CallBackUtil;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pl.droidsonroids.gif.GifImageView;

public class AdcdnWebView extends WebView implements IWebView, CallBackUtil.CallBack {
    /**
     * Tag for every Log.e and BridgeLog call in this class.
     */
    private static String TAG = "WebView";

    /**
     * Named handlers stored by addHandlerLocal; putting a name twice keeps only the latest
     * handler, and getLocalMessageHandlers hands out this same map object.
     */
    private Map<String, BridgeHandler> mLocalMessageHandlers = new HashMap<>();

    /**
     * <style_id, <plc_id, gameId>>
     */
    public Map<String, Map<String, String>> sceneAdMap = new HashMap<>();
    /**
     * 广告混合使用时需要将广告参数封装到类中
     */
    public ParamsBean paramsBean = new ParamsBean();
    // 配置是否需要请求开屏广告
    private String isNeedSplashAdFlag = "1";
    /**
     * 全屏视频广告
     */
    private AdcdnFullVideoView adcdnFullVideoView;
    /**
     * 插屏广告
     */
    private AdcdnInsertView adcdnInsertView;
    /**
     * 激励视频广告
     */
    private AdcdnVideoView adcdnVideoView;
    /**
     * 横幅广告
     */
    private AdcdnBannerView adcdnBannerView;
    /**
     * 开屏广告
     */
    private AdcdnSplashView adcdnSplashView;
    /**
     * 原生广告
     */
    private AdcdnNativeExpressView adcdnNativeExpressView;
    /**
     * 原生广告数据
     */
    private NativeExpressADDatas[] nativeExpressADDatas;

    /**
     * Card that wraps the native ad. initNativeAd creates it only when it is null, and closeAd "3"
     * sets it back to null so the next native request builds a fresh card.
     */
    private CardView resultView;

    /**
     * Inner view that shows the game; showGamePage creates it on this outer instance. All
     * javascript: callbacks to the page and the back-key handling go through it, so it stays null
     * until showGamePage has run.
     */
    private AdcdnWebView adcdnWebView;

    /**
     * 开屏广告底部图片布局
     */
    private FrameLayout splashLogoLayout;

    // 开屏广告底部图片地址
    private String splashLogoUrl;

    /**
     * Constructor used when inflating from XML. It wires both clients, applies the settings and
     * creates the bridge, but it does not call getMap or read the splash flag, so sceneAdMap,
     * splashLogoUrl and isNeedSplashAdFlag keep their field defaults on an instance built this
     * way.
     */
    @SuppressLint("SetJavaScriptEnabled")
    public AdcdnWebView(Context context, AttributeSet attributeSet) throws Exception {
        super(context, attributeSet);
        setWebViewClient(client);
        setWebChromeClient(chromeClient);
        initWebViewSettings();
        // The view has no parent yet during construction, so getRootView returns this view itself
        // and the call makes the WebView clickable.
        getRootView().setClickable(true);
        // The bridge is created after both clients are set; the clients only use it in callbacks,
        // which come after construction.
        bridgeTiny = new BridgeTiny(this);
        // 注意：在远程服务内加载WebView，需要设置所在进程的数据目录后缀
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // The process name comes from ActivityThread through reflection, and any reflective
            // failure propagates out of this constructor as its declared Exception.
            String processName = getCurrentProcessName();
            if (!processName.equals(processName)) {
                setDataDirectorySuffix(processName);
            }
        }
    }

    /**
     * Programmatic constructor, which showGamePage uses for the inner view. Besides the shared
     * setup, it fills sceneAdMap and splashLogoUrl from the cached config and reads the persisted
     * splash flag, defaulting to "1" (show a splash) when the key is absent.
     */
    public AdcdnWebView(Context context) {
        super(context, null);
        setWebViewClient(client);
        setWebChromeClient(chromeClient);
        initWebViewSettings();
        getRootView().setClickable(true);
        bridgeTiny = new BridgeTiny(this);
        setListener(interactive);
        // Builds this instance's style-to-place-id map and logo URL from the cached config; a
        // missing or broken config leaves the map as it was.
        getMap();
        // 默认为请求开屏广告
        isNeedSplashAdFlag = SPUtils.getString(context, "ISNEED_SPLASH_AD", "1");
    }

    /**
     * Undoes interceptBack by removing the key listener, so the back key gets the WebView's
     * default handling again; onReceivedError calls it when a page fails to load.
     */
    private void clearInterceptBack(WebView webview) {
        if (webview == null) {
            return;
        }
        webview.setOnKeyListener(null);
    }

    /**
     * 在历史记录中回退，当前位于指定索引时重新加载第二条记录
     */
    private boolean backToWebview(int id) {
        if (adcdnWebView.canGoBack()) {
            WebBackForwardList webBackForwardList = adcdnWebView.copyBackForwardList();
            if (webBackForwardList.getCurrentIndex() == id) {
                WebHistoryItem item = webBackForwardList.getItemAtIndex(1);
                // 重新加载该条目的 URL
                adcdnWebView.loadUrl(item.getUrl());
                return true;
            } else {
                adcdnWebView.goBack();
            }
        }
        return true;
    }

    /**
     * Strips LinearLayout children, the wrapper type every ad view here is placed in, from the
     * container before full-video and banner wrappers are added. The WebView and the CardView are
     * not LinearLayouts and are left in place.
     */
    private void removeLinearLayout(FrameLayout frameLayout) {
        if (frameLayout != null) {
            int count = frameLayout.getChildCount();
            for (int i = 0; i < count; i++) {
                if (frameLayout.getChildAt(i) instanceof LinearLayout) {
                    Tools.shown("添加原生广告后当前布局内的控件:" + frameLayout.getChildAt(i));
                    frameLayout.removeView(frameLayout.getChildAt(i));
                }
            }
        }
    }

    /**
     * Runs before a native ad is opened: it destroys the splash view and removes the bottom logo
     * frame. The splash's own LinearLayout wrapper is not removed here.
     */
    private void destroySplash(FrameLayout frameLayout) {
        if (adcdnSplashView != null) {
            adcdnSplashView.destroy();
        }
        if (splashLogoLayout != null && frameLayout != null) {
            frameLayout.removeView(splashLogoLayout);
        }
    }

    /**
     * Splits the screen between the splash ad and an optional bottom logo. For example, a height
     * of 2000 px gives an ad height of (int)(2000 × 0.82) = 1640 px and a logo height of 360 px.
     * With a logo URL the ad wrapper gets 1640 px and the logo frame is pinned to the bottom at
     * 360 px; without one the wrapper fills the container.
     */
    private void initSplashAd(Context context, FrameLayout frameLayout, String placeId) {
        // An empty place id is only logged; the ad is still created and loaded with it.
        if (TextUtils.isEmpty(placeId)) {
            Tools.shown("开屏广告位ID为空:");
        }

        // 获取屏幕的高度;
        int height1 = DensityUtils.getHeight2(context);
        // 配置需要显示的广告高度
        int adShowHeight = (int) (height1 * 0.82);
        // 剩下的高度用于显示底部图片
        int adLogoHeight = height1 - adShowHeight;

        final LinearLayout linearLayout = new LinearLayout(context);
        ViewGroup.LayoutParams layoutParams = null;
        // splashLogoUrl comes from getMap's icon_url, so it is empty when the config has no icon
        // or getMap never ran on this instance.
        if (!TextUtils.isEmpty(splashLogoUrl)) {
            layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, adShowHeight);
            // 设置开屏广告底部图片Layout
            splashLogoLayout = new FrameLayout(context);
            splashLogoLayout.setBackgroundColor(Color.WHITE);
            // 设置图片大小及其显示在底部
            FrameLayout.LayoutParams bottomParams = new FrameLayout.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, adLogoHeight));
            bottomParams.gravity = Gravity.BOTTOM;
            splashLogoLayout.setLayoutParams(bottomParams);
            // 添加底部图片
            GifImageView imageView = new GifImageView(context);
            FrameLayout.LayoutParams imageParams = new FrameLayout.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            imageParams.gravity = Gravity.CENTER;
            imageView.setLayoutParams(imageParams);
            ImageLoader.getInstance().show(splashLogoUrl, imageView);
            splashLogoLayout.addView(imageView);
            // The logo frame is added before the ad wrapper, and because the two heights add up to
            // the screen height, neither covers the other.
            frameLayout.addView(splashLogoLayout);
        } else {
            layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }

        linearLayout.setLayoutParams(layoutParams);
        // The context must be an Activity; any other Context makes this cast throw
        // ClassCastException.
        adcdnSplashView = new AdcdnSplashView((Activity) context, placeId, linearLayout);
        adcdnSplashView.setListener(new AdcdnSplashAdListener() {
            @Override
            public void onADClick() {
                Log.e(TAG, "广告被点击了 ::::: ");
            }

            @Override
            public void onADExposure() {
                Log.e(TAG, "广告展示曝光回调，但不一定是曝光成功了，比如一些网络问题导致上报失败 ::::: ");
            }

            @Override
            public void onADFailed(String code, String message) {
                Log.e(TAG, "广告获取失败了 ::::: " + code + "-" + message);
                if (linearLayout != null) {
                    linearLayout.setVisibility(View.GONE);
                    frameLayout.removeView(linearLayout);
                }
                if (splashLogoLayout != null) {
                    frameLayout.removeView(splashLogoLayout);
                }
            }

            @Override
            public void onADReceiv() {
                Log.e(TAG, "广告获取成功了 ::::: ");
            }

            @Override
            public void onAdClose() {
                if (linearLayout != null) {
                    frameLayout.removeView(linearLayout);
                }
                if (splashLogoLayout != null) {
                    frameLayout.removeView(splashLogoLayout);
                }
            }
        });
        frameLayout.removeView(linearLayout);
        linearLayout.addView(adcdnSplashView);
        frameLayout.addView(linearLayout);
        // The ad is loaded only after its wrapper is attached, so the result renders straight into
        // the visible layout.
        adcdnSplashView.loadAd();
    }

    /**
     * 初始化原生广告
     */
    private void initNativeAd(ParamsBean bean) throws InterruptedException {
        try {
            // 首先销毁广告
            if (adcdnNativeExpressView != null) {
                // Any earlier native ad is destroyed before a new one is built, so only one native
                // view is alive at a time.
                adcdnNativeExpressView.destroy();
                adcdnNativeExpressView = null;
            }

            if (bean == null) {
                return;
            }
            // One-slot holder for the latest loaded ad data; the listener callbacks below read and
            // write slot 0.
            if (nativeExpressADDatas == null) {
                nativeExpressADDatas = new NativeExpressADDatas[1];
            }
            if (resultView == null) {
                resultView = new CardView(bean.getContext());
            }

            // 配置的显示广告的高度
            float adNeedHeight = ScreenUtils.getRealScreenHeight(bean.getContext()) * Float.parseFloat(bean.getHeight());
            Tools.shown("高度为:" + adNeedHeight + "状态栏高度:" + AdcdnStatusBarUtils.getStatusBarHeight(bean.getContext()));
            // Example: a 1080 px screen gives 1080 − 108 × 2 = 864 px, which px2dp converts to the
            // dp width passed to setADSize.
            float width2 = DensityUtils.px2dp(bean.getContext(), ScreenUtils.getRealScreenWidth(getContext()) - ScreenUtils.getRealScreenWidth(getContext()) / 10.0F * 2.0F);
            Tools.shown("屏幕操作后宽度为:" + width2 + "像素值:" + (ScreenUtils.getRealScreenWidth(getContext()) - ScreenUtils.getRealScreenWidth(getContext()) / 10.0F * 2.0F));

            // 设置外部的宽度，让他呈现缩小效果
            float width1 = ScreenUtils.getRealScreenWidth(getContext()) / 10.0F;
            Tools.shown("宽度为:" + width1);
            // Fixed height of 28% of the real screen height, applied only to the ad class matched
            // in onRenderSuccess.
            float height1 = ScreenUtils.getRealScreenHeight(bean.getContext()) * Float.parseFloat("0.28");
            Tools.shown("实际宽度为:" + (float) ScreenUtils.getRealScreenWidth(bean.getContext()) + "实际高度为:" + height1);
            adcdnNativeExpressView = new AdcdnNativeExpressView((Activity) bean.getContext(), bean.getPlaceId());

            // 设置广告加载数量
            adcdnNativeExpressView.setAdCount(1);

            // 配置广告的宽度和高度
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);

            // 设置上下左右边距
            layoutParams.setMargins((int) width1, (int) adNeedHeight, (int) width1, 0);

            // The card has 25 px rounded corners, and with zero elevation it casts no shadow.
            resultView.setRadius(25f);

            resultView.setForegroundGravity(Gravity.CENTER_HORIZONTAL);

            //设置卡片的阴影值
            resultView.setCardElevation(0f);

            //设置卡片的最大阴影值
            resultView.setMaxCardElevation(0f);
            // With compat padding on, CardView adds the same inner padding on every API level, so
            // the spacing does not depend on the device version.
            resultView.setUseCompatPadding(true);
            resultView.setPreventCornerOverlap(false);
            resultView.setCardBackgroundColor(Color.WHITE);
            resultView.setLayoutParams(layoutParams);

            // 设置广告的大小(单位是dp)
            adcdnNativeExpressView.setADSize(new MyADSize((int) width2, ViewGroup.LayoutParams.WRAP_CONTENT));

            // 渲染配置，一个简单的配置
            adcdnNativeExpressView.loadAd(new AdcdnNativeExpressAdListener() {
                @Override
                public void onADError(String code, String message) {
                    Tools.shown("广告下载失败 ::::: " + code + "-" + message);
                    if (resultView != null) {
                        resultView.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onADLoaded(List<NativeExpressADDatas> list) {
                    Log.e(TAG, "广告下载成功 ::::: " + list.size());
                    if (list.size() > 0) {
                        // Only the first returned ad is kept and rendered; if the list is empty,
                        // nothing is rendered.
                        nativeExpressADDatas[0] = list.get(0);
                        nativeExpressADDatas[0].render();

                        Tools.shown("当前的class:"+list.get(0).getClass());
                    }
                    // The page receives showAdComplete after every load, including one that
                    // returned no ads.
                    adcdnWebView.loadUrl("javascript:showAdComplete()");
                }

                @Override
                public void onExposured(View view) {
                }

                @Override
                public void onAdClose(View view) {
                    // After a close the page is told closeAdComplete and the card is hidden, but
                    // the card stays in the container until closeAd "3" clears it.
                    adcdnWebView.loadUrl("javascript:closeAdComplete()");
                    Log.e(TAG, "广告被关闭了 ::::: ");
                    Tools.shown("原生广告关闭==================");
                    if (resultView != null) {
                        resultView.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onClicked(View view) {
                    Log.e(TAG, "广告被点击了 ::::: ");
                }

                @RequiresApi(api = Build.VERSION_CODES.M)
                @Override
                public void onRenderSuccess(final View view) {
                    Log.e(TAG, "广告渲染成功 ::::: ");
                    Tools.shown("广告渲染成功 ::::: ");
                    // The view added to the card comes from the stored ad data, not from the view
                    // argument of this callback.
                    if (nativeExpressADDatas[0] != null && resultView != null) {
                        // 向界面添加视图
                        resultView.removeAllViews();
                        View nativeView = nativeExpressADDatas[0].getADView();
                        // The measured height is only known after layout, so it is read in a
                        // posted runnable and is only logged.
                        nativeView.post(new Runnable() {
                            @Override
                            public void run() {
                                int height = nativeView.getHeight();
                                Tools.shown("当前广告高度:" + height);
                            }
                        });
                        // For ad data whose class name contains this substring, the native view
                        // gets a fixed height of height1 instead of wrapping its content.
                        if (nativeExpressADDatas[0].getClass().toString().contains("kuaishou")) {
                            nativeView.setLayoutParams(new LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT, (int) height1));
                        }
                        resultView.addView(nativeView);
                    }
                }
            });

            // Removing before adding keeps a card that is reused from an earlier call from being
            // added twice and puts it on top of the other children; removeView on a view that is
            // not a child does nothing.
            if (resultView != null) {
                bean.getFrameLayout().removeView(resultView);
                bean.getFrameLayout().addView(resultView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 全屏视频广告
     */
    private void initFullVideoAd(Context context, FrameLayout frameLayout, AdcdnWebView adcdnWebview, String placeIds) {
        if (TextUtils.isEmpty(placeIds)) {
            Tools.shown("全屏视频广告位ID为空");
            return;
        }
        // 首先销毁对象
        if (adcdnFullVideoView != null) {
            adcdnFullVideoView.destroy();
        }
        // 父容器内布局
        final LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // A new view is built only when none exists; otherwise the method adds nothing to the
        // container.
        if (adcdnFullVideoView == null) {
            adcdnFullVideoView = new AdcdnFullVideoView((Activity) context, placeIds, 1);
            adcdnFullVideoView.loadAd();
            adcdnFullVideoView.setListener(new AdcdnVideoFullAdListener() {
                @Override
                public void onAdClose() {
                    Log.e(TAG, "广告被关闭了，该回调不一定会有 ::::: ");
                }

                @Override
                public void onAdShow() {
                    Log.e(TAG, "广告展示曝光回调，但不一定是曝光成功了，比如一些网络问题导致上报失败 ::::: ");
                }

                @Override
                public void onAdVideoBarClick() {
                    Log.e(TAG, "广告被点击了 ::::: ");
                }

                @Override
                public void onError(String code, String message) {
                    // Load errors are reported to the webview passed in as fullVideoFailure, so
                    // the page can stop waiting for the preload.
                    adcdnWebview.loadUrl("javascript:fullVideoFailure()");
                    Log.e(TAG, "广告加载失败了 ::::: " + code + "-" + message);
                }

                @Override
                public void onFullScreenVideoCached() {
                    // Caching success is reported as preloadComplete(1) through the adcdnWebView
                    // field rather than the parameter.
                    adcdnWebView.loadUrl("javascript:preloadComplete(1)");
                    Log.e(TAG, "广告下载完成了 ::::: ");
                }

                @Override
                public void onSkippedVideo() {
                    Log.e(TAG, "广告被跳过了 ::::: ");
                }

                @Override
                public void onVideoComplete() {
                    // Only a completed playback sends fullVideoSuccess; a skip or close is just
                    // logged.
                    adcdnWebview.loadUrl("javascript:fullVideoSuccess()");
                    Log.e(TAG, "广告播放完成 ::::: ");
                }
            });
            // Earlier LinearLayout wrappers, such as a banner's, are cleared before this wrapper
            // is added.
            removeLinearLayout(frameLayout);
            linearLayout.addView(adcdnFullVideoView);
            frameLayout.addView(linearLayout);
        }
    }

    /**
     * 初始化激励视频广告
     */
    private void initRewardVideoAd(final ParamsBean paramsBean) {
        if (TextUtils.isEmpty(paramsBean.getPlaceId())) {
            AdcdnLogTool.show("激励视频广告位ID为空");
        }
        // 父容器内布局
        final LinearLayout linearLayout = new LinearLayout(paramsBean.getContext());
        linearLayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Slot values are fixed here: a 1080×1920 image size, a reward amount of 3, the given
        // reward name and user id, and orientation code 2.
        AdVideoSlot adSlot = new AdVideoSlot.Builder()
                .setCodeId(paramsBean.getPlaceId())
                //是否支持deeplink跳转
                .setSupportDeepLink(true)
                //广告期望图片的宽高
                .setImageAcceptedSize(1080, 1920)
                //奖励的name
                .setRewardName("金币")
                //奖励的数量
                .setRewardAmount(3)
                //设置userId
                .setUserID("user123")
                .setMediaExtra("media_extra")
                //设置视频方向
                .setOrientation(2)
                .build();
        adcdnVideoView = new AdcdnVideoView((Activity) paramsBean.getContext(), adSlot);
        adcdnVideoView.setListener(new AdcdnVideoAdListener() {
            @Override
            public void onAdClick() {
                Log.e(TAG, "广告被点击了 ::::: ");
            }

            @Override
            public void onAdClose() {
                // A close is reported to the page as rewardVideoClose, whether or not the reward
                // was granted.
                paramsBean.getAdcdnWebView().loadUrl("javascript:rewardVideoClose()");
                Log.e(TAG, "广告被关闭了，该回调不一定会有 ::::: ");
            }

            @Override
            public void onAdFailed(String code, String message) {
                Log.e(TAG, "广告加载失败了 ::::: " + code + "-" + message);
            }

            @Override
            public void onAdShow() {
                Log.e(TAG, "广告展示曝光回调，但不一定是曝光成功了，比如一些网络问题导致上报失败 ::::: ");
            }

            @Override
            public void onRewardVerify(boolean b, AdVideoSlot rewardItem) {
                Log.e(TAG, "verify:" + b + " amount:" + rewardItem.getRewardAmount() + " name:" + rewardItem.getRewardName() + " userId:" + rewardItem.getUserID());
                // The page receives rewardVideoSuccess for every verify callback, whatever the
                // value of b.
                paramsBean.getAdcdnWebView().loadUrl("javascript:rewardVideoSuccess()");
            }

            @Override
            public void onVideoDownloadFailed() {
                // A download failure is reported as preloadAdComplete(2), while success below
                // sends preloadAdComplete(1), so the page tells the two apart by the argument.
                paramsBean.getAdcdnWebView().loadUrl("javascript:preloadAdComplete(2)");
                Log.e(TAG, "广告下载失败了 ::::: ");
            }

            @Override
            public void onVideoDownloadSuccess() {
                Log.e(TAG, "广告下载完成了 ::::: ");
                Tools.shown("广告下载成功");
                adcdnWebView.loadUrl("javascript:preloadAdComplete(1)");
            }

            @Override
            public void playCompletion() {
                Log.e(TAG, "广告播放完成 ::::: ");
            }
        });
        paramsBean.getFrameLayout().removeView(linearLayout);
        linearLayout.addView(adcdnVideoView);
        paramsBean.getFrameLayout().addView(linearLayout);
        // loadAd runs after the view is attached; the preloadAd handler can later reload this same
        // view through loadAd while isAlive is true.
        adcdnVideoView.loadAd();
    }

    /**
     * 插屏广告
     */
    private void initInsertAd(ParamsBean paramsBean) {
        if (paramsBean == null) {
            return;
        }
        final LinearLayout linearLayout = new LinearLayout(paramsBean.getContext());
        linearLayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (adcdnInsertView == null) {
            adcdnInsertView = new AdcdnInsertView((Activity) paramsBean.getContext(), paramsBean.getPlaceId());
            adcdnInsertView.setListener(new AdcdnInsertitailAdListener() {
                @Override
                public void onADClick() {
                    Log.e(TAG, "广告被点击了 ::::: ");
                }

                @Override
                public void onADExposure() {
                    Log.e(TAG, "广告展示曝光回调，但不一定是曝光成功了，比如一些网络问题导致上报失败 ::::: ");
                }

                @Override
                public void onADFailed(String code, String message) {
                    Log.e(TAG, "广告获取失败了 ::::: " + code + "-" + message);
                }

                @Override
                public void onADLeftApplication() {
                    Log.e(TAG, "广告onADLeftApplication ::::: " );
                }

                @Override
                public void onADOpen() {
                    Log.e(TAG, "广告打开成功了 ::::: ");
                }

                @Override
                public void onADReceiv() {
                    Log.e(TAG, "广告获取成功了 ::::: ");
                }

                @Override
                public void onAdClose() {
                    // A close removes the wrapper from the container, but the field keeps the view
                    // until closeAd "4" destroys it.
                    if (paramsBean.getFrameLayout() != null) {
                        if (linearLayout != null) {
                            paramsBean.getFrameLayout().removeView(linearLayout);
                            Log.e(TAG, "广告被关闭了 ::::: ");
                        }
                    }
                }

                @Override
                public void onSkippedVideo() {
                    Log.e(TAG, "点击了跳过广告视频 ::::: ");
                }

                @Override
                public void onVideoComplete() {
                    Log.e(TAG, "广告视频播放完成 ::::: ");
                }
            });
            // Both removals keep the view and its wrapper from being attached twice before the
            // wrapper is added again.
            paramsBean.getFrameLayout().removeView(adcdnInsertView);
            paramsBean.getFrameLayout().removeView(linearLayout);
            linearLayout.addView(adcdnInsertView);
            paramsBean.getFrameLayout().addView(linearLayout);
            adcdnInsertView.loadAd();
        }
    }

    /**
     * 初始化横幅广告
     */
    private void initBannerAd(ParamsBean paramsBean) {
        if (paramsBean == null) {
            return;
        }
        try {
            if (adcdnBannerView != null) {
                adcdnBannerView.destroy();
                adcdnBannerView = null;
            }

            Tools.shown("横幅广告ID+++++" + paramsBean.getPlaceId());
            // 父容器内布局
            final LinearLayout linearLayout = new LinearLayout(paramsBean.getContext());
            // 在界面底部显示
            FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // Bottom gravity inside a full-size wrapper is what pins the banner to the bottom of
            // the screen.
            linearLayout.setGravity(Gravity.BOTTOM);
            linearLayout.setLayoutParams(frameParams);
            adcdnBannerView = new AdcdnBannerView((Activity) paramsBean.getContext(), paramsBean.getPlaceId());
            adcdnBannerView.setListener(new AdcdnBannerAdListener() {
                @Override
                public void onADClick() {
                    Log.e(TAG, "广告被点击了 ::::: ");
                }

                @Override
                public void onADExposure() {
                    Tools.shown("横幅广告曝光了=============");
                    Log.e(TAG, "广告展示曝光回调，但不一定是曝光成功了，比如一些网络问题导致上报失败 ::::: ");
                }

                @Override
                public void onADFailed(String code, String message) {
                    Log.e(TAG, "广告获取失败了 ::::: " + code + "-" + message);
                }

                @Override
                public void onADReceiv() {
                    Tools.shown("横幅广告获取成功+++++");
                    Log.e(TAG, "广告获取成功了 ::::: ");
                }

                @Override
                public void onAdClose() {
                    Log.e(TAG, "广告被关闭了，改回调不一定会有 ::::: ");
                }
            });
            // Earlier LinearLayout wrappers, for example a full-video wrapper, are removed before
            // the new banner wrapper is added.
            removeLinearLayout(paramsBean.getFrameLayout());
            linearLayout.addView(adcdnBannerView);
            paramsBean.getFrameLayout().addView(linearLayout);
            adcdnBannerView.loadAd();
            // 设置横幅广告轮换时间
            adcdnBannerView.setRefreshTime(30);
        } catch (Exception e) {
            Tools.shown("横幅广告:" + e.getMessage());
        }
    }

    /**
     * Clips a view to a rounded rectangle through its outline. It returns early below API 21, for
     * a null view, or for a radius of 0 or less.
     */
    @TargetApi(21)
    public void setClipViewCornerRadius(View view, final int radius) {
        if (Build.VERSION.SDK_INT < 21) {
            return;
        }
        if (view == null) {
            return;
        }
        if (radius <= 0) {
            return;
        }

        //5.0及以上的手机实现
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // The outline starts at (30, 30), so the top and left 30 px of the view fall
                // outside the clip as well as the rounded corners.
                outline.setRoundRect(30, 30, view.getWidth(), view.getHeight(), radius);
            }
        });
        view.setClipToOutline(true);
    }

    /**
     * Single-method callback that carries a string result back to the code that issued a request.
     */
    public interface ICallBackFunction {
        /**
         * @param data Value of function; 方法返回值
         */
        void callBack(String data);
    }

    /**
     * 跳转到指定路径
     */
    public interface Interactive {
        /**
         * Receives the link that openPage composes from the page's data, together with a callback
         * for a reply.
         */
        void intentPath(String data, ICallBackFunction function);
    }

    /**
     * Default listener that does nothing; callers replace it through setListener before the page
     * calls openPage, or the composed link is stored but no one is told.
     */
    public Interactive interactive = new Interactive() {
        @Override
        public void intentPath(String data, ICallBackFunction function) {
        }
    };

    /**
     * 设置跳转路径的监听
     */
    public void setListener(Interactive iWebView) {
        this.interactive = iWebView;
    }

    /**
     * Calls from native code to page handlers go straight to BridgeTiny.
     */
    @Override
    public void callHandler(String handlerName, Object data, OnBridgeCallback callBack) {
        bridgeTiny.callHandler(handlerName, data, callBack);
    }

    /**
     * Registers a handler under the name the page uses to call it.
     */
    @Override
    public void addHandlerLocal(String name, BridgeHandler handler) {
        mLocalMessageHandlers.put(name, handler);
    }

    /**
     * Returns the live map, so changes made by the caller show up in later lookups.
     */
    @Override
    public Map<String, BridgeHandler> getLocalMessageHandlers() {
        return mLocalMessageHandlers;
    }

    /**
     * 通过反射获取当前未暂停的Activity
     */
    private Activity getCurrentActivity() {
        try {
            Class<?> activityThreadClass = Class.forName("android.app.ActivityThread");
            Object activityThread = activityThreadClass.getMethod("currentActivityThread").invoke(null);
            Field activitiesField = activityThreadClass.getDeclaredField("mActivities");
            activitiesField.setAccessible(true);
            for (Object activityRecord : ((Map<?, ?>) activitiesField.get(activityThread)).values()) {
                Class<?> activityRecordClass = activityRecord.getClass();
                Field pausedField = activityRecordClass.getDeclaredField("paused");
                pausedField.setAccessible(true);
                if (!pausedField.getBoolean(activityRecord)) {
                    Field activityField = activityRecordClass.getDeclaredField("activity");
                    activityField.setAccessible(true);
                    return (Activity) activityField.get(activityRecord);
                }
            }
        } catch (ClassNotFoundException e) {
            AdcdnLogTool.show(e.getMessage());
        } catch (InvocationTargetException e) {
            AdcdnLogTool.show(e.getMessage());
        } catch (NoSuchMethodException e) {
            AdcdnLogTool.show(e.getMessage());
        } catch (NoSuchFieldException e) {
            AdcdnLogTool.show(e.getMessage());
        } catch (IllegalAccessException e) {
            AdcdnLogTool.show(e.getMessage());
        } catch (Exception e) {
            AdcdnLogTool.show(e.getMessage());
        }
        return null;
    }

    /**
     * Reads the current process name through the hidden ActivityThread class; a missing method or
     * a null result throws, and the exception passes to the caller.
     */
    private String getCurrentProcessName() throws Exception {
        Class<?> activityThread = Class.forName("android.app.ActivityThread");
        Object activityThreadObj = activityThread.getDeclaredMethod("currentActivityThread", new Class[0]).invoke(null, new Object[0]);
        return activityThread.getDeclaredMethod("getProcessName", new Class[0]).invoke(activityThreadObj, new Object[0]).toString();
    }

    /**
     * JavaScript must be enabled for the bridge and the javascript: callbacks to work. The user
     * agent is replaced by a fixed string, and LOAD_NO_CACHE makes every load ignore the HTTP
     * cache and go to the network.
     */
    private void initWebViewSettings() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAllowFileAccess(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setUseWideViewPort(true);
        settings.setSupportMultipleWindows(true);
        settings.setUserAgentString("User-Agent:Android");
        settings.setLoadWithOverviewMode(true);
        settings.setAppCacheEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setGeolocationEnabled(true);
        settings.setAppCacheMaxSize(Long.MAX_VALUE);
        settings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
    }

    /**
     * 获取游戏配置的场景id和广告位id
     */
    private Map<String, Map<String, String>> getMap() {
        try {
            String configInfo = SharedPreferencesUtil.getInstance().getValue("configdata");
            if (configInfo != null) {
                JSONObject jsonObject = new JSONObject(configInfo);
                jsonObject = jsonObject.getJSONObject("APIDATA");
                JSONObject gameData = jsonObject.getJSONObject("gameData");
                Iterator<String> keys = gameData.keys();
                // The map is cleared only after APIDATA and gameData have parsed, so a config
                // missing them leaves the previous entries in place.
                sceneAdMap.clear();
                while (keys.hasNext()) {
                    String gameId = keys.next();
                    JSONObject gameIdObject = gameData.getJSONObject(gameId);

                    // Each game overwrites the logo URL, so the last game the iterator visits
                    // decides it; optString gives "" when icon_url is absent.
                    splashLogoUrl = gameIdObject.optString("icon_url");

                    JSONArray scenesAdLists = gameIdObject.getJSONArray("scenesAdLists");
                    for (int j = 0; j < scenesAdLists.length(); j++) {
                        // An array element that is not a JSONObject throws ClassCastException,
                        // which ends parsing through the outer catch.
                        JSONObject object = (JSONObject) scenesAdLists.get(j);
                        String style = object.optString("style_id");
                        String plc_id = object.optString("plc_id");
                        Map<String, String> stringHashMap = sceneAdMap.get(style);
                        if (stringHashMap == null) {
                            stringHashMap = new HashMap<>();
                        }
                        // If the same plc_id appears twice under one style, the later game id
                        // replaces the earlier one.
                        stringHashMap.put(plc_id, gameId);
                        // <style, <plc_id,gameId>>
                        sceneAdMap.put(style, stringHashMap);
                    }
                }
            }
        } catch (Exception e) {
            Tools.shown("获取配置信息异常:" + e.getMessage());
        }
        return sceneAdMap;
    }

    /**
     * 跟h5交互传的不是广告平台Id，是对应的请求广告的类型，这里借助一个中间介转换为广告位id
     * android: 1 开屏广告。 2 全屏视频 3 原生广告 4 原生插屏 5 横幅广告 6 激励视频
     *
     * @param style 请求广告的类型
     */
    private String getPlaceId(String style, String gameId) {
        // 获取游戏内广告位Id(开屏广告、全屏视频、原生、原生插屏、横幅广告、激励视频)
        if (sceneAdMap.size() > 0 && sceneAdMap.get(style) != null) {
            // Returns the first plc_id whose mapped game id equals gameId. HashMap iteration order
            // is not defined, so when a style has several place ids for one game, which one comes
            // back is not fixed.
            Map<String, String> placeMap = sceneAdMap.get(style);
            Tools.shown("广告位列表:" + placeMap);
            Set<String> keySet = placeMap.keySet();
            for (String plcId : keySet) {
                String planGameId = placeMap.get(plcId);
                Tools.shown(plcId + "  " + planGameId);
                if (planGameId.equals(gameId)) {
                    Tools.shown("广告位Id:" + plcId);
                    return plcId;
                }
            }
        }
        Tools.shown("广告位Id获取为空:对应的请求广告类型:" + style);
        // An empty string means no match; callers pass it on to the ad views unchanged.
        return "";
    }

    /**
     * 获取请求链接
     */
    private String getUrl(Context context, String gameId, String type) {
        // Builds the game URL from the game id, the device id and the current time in
        // milliseconds.
        String url = "";
        String deviceId = CarOnlyIdUtils.getOnlyID(context);
        long currentTime = System.currentTimeMillis();
        // With type "1" the plain URL is used. Any other flag value adds the task-opening
        // parameters and deletes the stored splash flag, so an instance built afterwards with the
        // single-argument constructor falls back to "1".
        if (type.equals("1")) {
            url = "http://play.sample.example/?game_sn=" + gameId + "&device_sn=" + deviceId + "&time_stamp=" + currentTime;
        } else {
            url = "http://play.sample.example/?game_sn=" + gameId + "&device_sn="
                    + deviceId + "&time_stamp=" +
                    currentTime + "&openType=task&autoOpenView=waterTask";
            SPUtils.remove(context, "ISNEED_SPLASH_AD");
        }
        return url;
    }

    /**
     * 显示游戏页面
     */
    public void showGamePage(Context context, FrameLayout frameLayout, String gameId) {
        // 保存当前游戏的gameId到sdk
        SDKUtil.getInstance().setGame_id(gameId);
        // An empty game id is only logged, after it has already been saved to SDKUtil; setup goes
        // on with it.
        if (TextUtils.isEmpty(gameId)) {
            Log.e("Adcdn_Log", "游戏id为空");
        }
        // The inner view is created once per outer instance and reused on later calls.
        if (adcdnWebView == null) {
            adcdnWebView = new AdcdnWebView(context);
        }

        interceptBack();
        // ViewGroup.addView throws if the view already has a parent, so calling again with the
        // inner view still attached fails here.
        frameLayout.addView(adcdnWebView);

        // 根据配置判断是否需要开屏广告
        if (isNeedSplashAdFlag.equals("1")) {
            // 开屏广告对应的style
            String strStyle = "1";
            // 获取广告位
            String openPlaceId = getPlaceId(strStyle, gameId);
            // 首先执行开屏广告
            initSplashAd(context, frameLayout, openPlaceId);
        }
        // The same flag decides both the splash ad and the URL form, so flag "2" gives no splash
        // and the task-opening URL.
        adcdnWebView.loadUrl(getUrl(context, gameId, isNeedSplashAdFlag));
        // These two values are set once here and shared by every handler below and by the ad
        // initialisers through paramsBean.
        paramsBean.setContext(context);
        paramsBean.setFrameLayout(frameLayout);
        // JS调用SDK内部方法:展示广告
        adcdnWebView.addHandlerLocal("openAd", new BridgeHandler() {
            // Expects JSON with type, widthRate and heightRate; a missing key makes getString
            // throw JSONException out of the handler before anything is shown. heightRate later
            // sets the native ad's top margin. Types "2" and "6" show already-preloaded ads, "3",
            // "4" and "5" create ads, and any other type is ignored.
            @Override
            public void handler(Context context, String data, CallBackFunction function) throws JSONException {
                JSONObject jsonObject = new JSONObject(data);
                String type = jsonObject.getString("type");
                String widthRate = jsonObject.getString("widthRate");
                String heightRate = jsonObject.getString("heightRate");
                paramsBean.setHeight(heightRate);
                paramsBean.setWidth(widthRate);
                // 2和6是显示已预加载的广告，其它类型是加载广告
                if (type.equals("2")) {
                    // If no full video was preloaded, openAd "2" does nothing.
                    if (adcdnFullVideoView != null) {
                        adcdnFullVideoView.showAd(context);
                    }
                } else if (type.equals("3")) {
                    // The native ad is built 300 ms after the splash is torn down. new Handler()
                    // binds to the calling thread's Looper and throws if that thread has none, and
                    // the surrounding catch absorbs that.
                    try {
                        // 销毁开屏广告
                        destroySplash(frameLayout);
                        paramsBean.setPlaceId(getPlaceId("3", gameId));
                        Tools.shown("原生广告方法进入");
                        // 延迟300毫秒加载原生广告
                        new Handler().postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                try {
                                    initNativeAd(paramsBean);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        }, 300);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (type.equals("4")) {
                    paramsBean.setPlaceId(getPlaceId("4", gameId));
                    initInsertAd(paramsBean);
                } else if (type.equals("5")) {
                    paramsBean.setPlaceId(getPlaceId("5", gameId));
                    initBannerAd(paramsBean);
                    // getPlaceId runs a second time here only to log the result.
                    Tools.shown("横幅广告是否有进入+++++" + getPlaceId("5", gameId));
                } else if (type.equals("6")) {
                    Tools.shown("激励广告是否有进入+++++" + data);
                    if (adcdnVideoView != null) {
                        // showAd only runs if preloadAd "6" created the rewarded view earlier.
                        adcdnVideoView.showAd();
                    }
                }
            }
        });
        // JS调用SDK内部方法:关闭广告
        adcdnWebView.addHandlerLocal("closeAd", new BridgeHandler() {
            // data is the bare type code. Each branch destroys the matching ad view and sets its
            // field to null, so the next open or preload creates a fresh one; codes with no
            // branch, such as "1", are ignored.
            @Override
            public void handler(Context context, String data, CallBackFunction function) {
                if (data.equals("2")) {
                    if (adcdnFullVideoView != null) {
                        adcdnFullVideoView.destroy();
                        adcdnFullVideoView = null;
                    }
                } else if (data.equals("3")) {
                    if (adcdnNativeExpressView != null) {
                        if (adcdnWebView != null) {
                            // The page receives closeAdComplete before the native view is
                            // destroyed.
                            adcdnWebView.loadUrl("javascript:closeAdComplete()");
                        }
                        Tools.shown("原生广告被关闭begin");
                        adcdnNativeExpressView.destroy();
                        adcdnNativeExpressView = null;
                        if (resultView != null) {
                            // After this the card is a hidden, empty child of the container;
                            // setting the field to null makes initNativeAd build a new card next
                            // time.
                            resultView.setBackground(null);
                            resultView.removeAllViews();
                            resultView.setVisibility(View.GONE);
                            resultView = null;
                        }
                        Tools.shown("原生广告被关闭end");
                    }
                } else if (data.equals("4")) {
                    if (adcdnInsertView != null) {
                        adcdnInsertView.destroy();
                        adcdnInsertView = null;
                    }
                } else if (data.equals("5")) {
                    // LinearLayout children are the ad wrappers, so this targets the banner
                    // wrapper and the wrappers of other ads in the same container.
                    int childCount = frameLayout.getChildCount();
                    for (int i = 0; i < childCount; i++) {
                        if (frameLayout.getChildAt(i) instanceof LinearLayout) {
                            Tools.shown("当前布局内的控件:" + frameLayout.getChildAt(i));
                            frameLayout.removeView(frameLayout.getChildAt(i));
                        }
                    }
                    if (adcdnBannerView != null) {
                        adcdnBannerView.destroy();
                        adcdnBannerView = null;
                    }
                } else if (data.equals("6")) {
                    if (adcdnVideoView != null) {
                        adcdnVideoView.destroy();
                        adcdnVideoView = null;
                    }
                }
            }
        });
        // JS调用SDK内部方法:关闭游戏
        adcdnWebView.addHandlerLocal("closeGame", new BridgeHandler() {
            // Triggered by the page, usually after the back key has sent awaken('gameClose').
            // closeGame clears the whole container and finishes the Activity found from
            // showGamePage's context, which the inner method captures because it has no
            // parameters.
            @Override
            public void handler(Context context, String data, CallBackFunction function) {
                Tools.shown("JS调用SDK内部方法:关闭游戏");
                closeGame();
            }

            private void closeGame() {
                Activity activity = null;
                try {
                    activity = ActivityUtils.getActivityFromContext(context);
                    if (activity != null) {
                        // 关闭游戏的时候是可以整个界面都不要的
                        frameLayout.removeAllViews();
                        activity.finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // JS调用SDK内部方法:保存跳转路径并通知调用方
        adcdnWebView.addHandlerLocal("openPage", new BridgeHandler() {
            // Expects JSON with href, task_sn and device_sn, and builds
            // href?device_sn=…&task_sn=…; for example, href "h", device "d1" and task "t7" give
            // "h?device_sn=d1&task_sn=t7". Storing config_path is what lets callBackData recognise
            // the returned path later.
            @Override
            public void handler(Context context, String data, CallBackFunction function) throws JSONException {
                Tools.shown("JS调用SDK内部方法:跳转路径");
                JSONObject jsonObject = new JSONObject(data);
                String href = jsonObject.getString("href");
                Tools.shown("路径:" + href);
                String task_sn = jsonObject.getString("task_sn");
                String device_sn = jsonObject.getString("device_sn");
                String toLink = href + "?device_sn=" + device_sn + "&task_sn=" + task_sn;
                Tools.shown("H5返回的路径:" + toLink);
                // task_sn is stored as well, and config_path is the value callBackData compares
                // against.
                SharedPreferencesUtil.getInstance().commitValue("task_sn", task_sn);
                SharedPreferencesUtil.getInstance().commitValue("config_path", toLink);
                // 返回给调用方
                interactive.intentPath(toLink, new ICallBackFunction() {
                    @Override
                    public void callBack(String data) {
                        if (data.equals(toLink)) {

                        }
                    }
                });
                setListener(interactive);
            }
        });
        // JS调用SDK内部方法: 复制数据
        adcdnWebView.addHandlerLocal("copy", new BridgeHandler() {
            // Copies the page's data to the clipboard with every double quote removed, so
            // "\"abc\"" is copied as abc.
            @Override
            public void handler(Context context, String data, CallBackFunction function) {
                //获取剪贴板管理器：
                ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                //创建ClipData对象
                //第一个参数只是一个标记，随便传入。
                //第二个参数是要复制到剪贴板的文本,去除双引号
                ClipData clipData = ClipData.newPlainText("Label", stringReplace(data));
                //传入clipdata对象.
                cm.setPrimaryClip(clipData);
                Tools.shown("JS调用SDK内部方法:复制方法" + data);
            }
        });
        // JS调用SDK内部方法:预加载广告
        adcdnWebView.addHandlerLocal("preloadAd", new BridgeHandler() {
            // data "6" preloads a rewarded video: a new one is built when none exists or when
            // isAlive is false, and a live one is reloaded. data "2" preloads a full video only
            // when none exists, so a second "2" does nothing until closeAd "2" sets the field to
            // null.
            @Override
            public void handler(Context context, String data, CallBackFunction function) throws JSONException {
                // 激励视频广告
                if (data.equals("6")) {
                    paramsBean.setPlaceId(getPlaceId("6", gameId));
                    // initRewardVideoAd reports through paramsBean's webview, so it has to be set
                    // before that call.
                    paramsBean.setAdcdnWebView(adcdnWebView);
                    if (adcdnVideoView == null) {
                        initRewardVideoAd(paramsBean);
                    } else {
                        if (adcdnVideoView.isAlive()) {
                            adcdnVideoView.loadAd();
                        } else {
                            initRewardVideoAd(paramsBean);
                        }
                    }
                    // 全屏视频广告
                } else if (data.equals("2")) {
                    paramsBean.setPlaceId(getPlaceId("2", gameId));
                    if (adcdnFullVideoView == null) {
                        initFullVideoAd(context, frameLayout, adcdnWebView, paramsBean.getPlaceId());
                    }
                    Tools.shown("JS调用SDK内部方法:全屏视频预加载类型:" + data);
                } else {
                    Tools.shown("JS调用SDK内部方法:返回数据异常:" + data);
                }
            }
        });
        // Registers this outer instance, so returned paths reach callBackData on the instance that
        // holds the handlers.
        CallBackUtil.setCallBack(this);
    }

    /**
     * Instance field initialisers run right after super(), so client and chromeClient are already
     * set when the constructors register them. Only links on the game's own host load in place,
     * anything else goes to an ACTION_VIEW intent, and every load is handled here by returning
     * true.
     */
    private final WebViewClient client = new WebViewClient() {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // The bridge script is injected after every finished page load, because a new page
            // starts without it.
            bridgeTiny.webViewLoadJs((IWebView) view);
            // 清除历史记录
            view.clearHistory();
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // On a load error the back-key interception is removed, so the back key gets default
            // handling instead of being passed to a page that did not load.
            clearInterceptBack(view);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String s) {
            // Only the game's own pages load in this bridged view; other links open in the browser.
            if (!"play.sample.example".equals(Uri.parse(s).getHost())) {
                // FLAG_ACTIVITY_NEW_TASK lets startActivity work when the view's context is not an
                // Activity; a URI with no host, such as a javascript: URL, also takes this path.
                webView.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(s)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                return true;
            }
            webView.loadUrl(s);
            return true;
        }
    };
    /**
     * Page-to-native calls arrive as prompt() messages; the message is passed to BridgeTiny and
     * the prompt is confirmed with "do", and returning true keeps the system prompt dialog from
     * appearing.
     */
    private final WebChromeClient chromeClient = new WebChromeClient() {
        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
            BridgeLog.d(TAG, "message->" + message);
            bridgeTiny.onJsPrompt(AdcdnWebView.this, message);
            result.confirm("do");
            return true;
        }
    };
    /**
     * Set in both constructors before any page can load, since the client callbacks above use it.
     */
    private BridgeTiny bridgeTiny;

    @Override
    public void evaluateJavascript(String js, @Nullable Object resultCallback) {
        if (resultCallback == null) {
            super.evaluateJavascript(js, null);
        } else {
            super.evaluateJavascript(js, (ValueCallback<String>) resultCallback);
        }
    }

    @Override
    public void destroy() {
        // The WebView is destroyed first, and the bridge then frees its own resources.
        super.destroy();
        bridgeTiny.freeMemory();
    }

    /**
     * Acts only when path equals the config_path stored by openPage and contains "&task_sn". It
     * then posts the task id and device id to the backend, stores splash flag "2" and asks the
     * page to refresh. The flag and the refresh happen right after the request is started, not on
     * its result.
     */
    @Override
    public void callBackData(String path) {
        // 获取返回的路径是否跟传过去的路径一致
        if (TextUtils.isEmpty(path)) {
            return;
        }
        // 返回的路径是否和游戏内返回的请求路径一致
        String myUrl = SharedPreferencesUtil.getInstance().getValue("config_path");
        AdcdnLogTool.show(myUrl);
        if (TextUtils.isEmpty(myUrl)) {
            return;
        }
        if (path.equals(myUrl)) {
            // 判断返回的路径是否有任务Id
            if (path.contains("&task_sn")) {
                // Takes everything after the last '='. With "h?device_sn=d1&task_sn=t7" that is
                // "t7", which works because task_sn is the last parameter openPage appends.
                String substring = path.substring(path.lastIndexOf("=") + 1);
                Tools.shown("任务编号：" + substring);
                // 向服务端回调任务完成
                TaskHelper taskHelper = TaskHelper.getInstance();
                Context context = getContext();
                RequestParams request = new RequestParams();
                request.method = 2;
                request.url = "http://backend.sample.example/api/mission/sdkCallback";
                HashMap<String, String> params = new HashMap<>();
                params.put("task_sn", substring);
                params.put("device_sn", CarOnlyIdUtils.getOnlyID(context));
                AdcdnLogTool.show("sdk请求数据:" + params);
                request.params = params;
                // The request runs through CallbackTask with the TaskHelper instance; this method
                // does not wait for it.
                new CallbackTask(taskHelper).execute(new RequestParams[]{request});
                // 当sdk返回值成功的时候刷新H5页面
                SPUtils.put(getContext(), "ISNEED_SPLASH_AD", "2");
                if (adcdnWebView != null){
                    // The page function is called only if the page defines window.awaken.
                    adcdnWebView.loadUrl("javascript:if(window.awaken){window.awaken('refresh');}");
                }
            }
        }else {
            Tools.shown("请传输正确的配置跳转路径信息！！");
        }
    }


    private String stringReplace(String path) {
        // Removes every double quote; the contains check only skips replace when there is nothing
        // to remove.
        if (path.contains("\"")) {
            return path.replace("\"", "");
        }
        return path;
    }

    /**
     * 设置返回键的拦截，返回键交给H5处理
     */
    private void interceptBack() {
        // Nothing is intercepted until showGamePage has created the inner view.
        if (adcdnWebView == null) {
            return;
        }
        // Key events only reach a focused view, so focus is requested first.
        if (!adcdnWebView.hasFocus()) {
            // 使页面有焦点，否则按键会无效
            adcdnWebView.requestFocus();
        }
        // 返回事件监听
        adcdnWebView.setOnKeyListener(new OnKeyListener() {
            // A back key press is passed to the page as awaken('gameClose'), and the page decides
            // whether to call closeGame. Returning true for both the down and up events of back
            // keeps the WebView and the Activity from acting on it, while other keys return false
            // and keep their default handling.
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (adcdnWebView != null && event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        // 当webview对象不为空是进入
                        adcdnWebView.loadUrl("javascript:if(window.awaken){window.awaken('gameClose');}");
                    }
                }
                return keyCode == KeyEvent.KEYCODE_BACK;
            }
        });
    }
}
