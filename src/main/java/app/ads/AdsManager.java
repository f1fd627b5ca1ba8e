/*
 * Sets up several ad SDKs from app IDs supplied by AdsSlotManager, through a single lazily created
 * instance. Callers must call withApplication first, because init reads the static context. They
 * should also call setAppName first, because each SDK builder reads appName. Each SDK is set up
 * only when its app ID is non-empty. getProId2 returns the product ID, preferring a value given to
 * setProId over the one in AppConfig metadata.
 */
package app.ads;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.pelnemex.common.HandlerUtil;
import com.pelnemex.common.business.api.AppConfig;
import com.pelnemex.common.logger.Logger;
import com.baidu.mobads.AdView;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.SdkConfig;
import com.qq.e.comm.managers.GDTADManager;

import app.ads.slot.AdsSlotManager;

public class AdsManager {

    /**
     * Set only by withApplication; init dereferences it and throws NullPointerException if it is
     * still null.
     */
    @SuppressLint("StaticFieldLeak")
    private static Context appContext;
    private static Application application;

    /**
     * Static override for the product ID; while empty or null, getProId2 falls back to AppConfig
     * metadata.
     */
    private static String customProId;

    private String appName;
    /**
     * Stays true until setProId receives a non-empty value; a later empty or null value sets it
     * back to true.
     */
    private boolean usingDefaultProId = true;
    private String logTag = "AdsApplication";
    /**
     * Holder class, so the single instance is built on the first getInstance call, and the JVM's
     * class initialization ensures it is built only once.
     */
    private static class AdsManagerHolder {
        private static final AdsManager instance = new AdsManager();
    }
        /**
         * 返回当前{@link AdsManager}实例（单例）
         *
         * @return {@link AdsManager}实例
         */
    public static AdsManager getInstance() {
        return AdsManagerHolder.instance;
    }

    /**
     * Builds the TT SDK config from the given app ID and the app name stored by setAppName, which
     * is null if setAppName was never called.
     */
    private TTAdConfig buildTtConfig(Context context, String ttAppSid) {
        TTAdConfig.Builder ttConfigBuilder = new TTAdConfig.Builder()
                .appId(ttAppSid)
                .appName(this.appName)
                //播放器使用 TextureView 渲染
                .useTextureView(true)
                .titleBarTheme(1)
                //允许显示通知
                .allowShowNotify(true)
                //不支持多进程
                .supportMultiProcess(false)
                //是否使用异步方式初始化
                .asyncInit(true);
        //根据渠道决定允许直接下载的网络类型
        String appType2 = getBuildInAppType2();
        String newAppType2 = getAppType2();
        // The no-argument directDownloadNetworkType call is made only when the slot config comes
        // from the built-in source and both app-type checks pass. In every other case the network
        // types 4, 5 and 3 are allowed.
        if (AdsSlotManager.getInstance().isFromBuiltIn()
                && (TextUtils.isEmpty(appType2) || appType2.startsWith(""))
                && (TextUtils.isEmpty(newAppType2) || newAppType2.startsWith(""))) {
            ttConfigBuilder.directDownloadNetworkType();
        } else {
            ttConfigBuilder.directDownloadNetworkType(4, 5, 3);
        }
        TTAdConfig ttConfig = ttConfigBuilder.build();
        return ttConfig;
    }

    public static Application getApplication() {
        return application;
    }

    public static Context getContext() {
        return appContext;
    }

    /**
     * Runs the four setups in order. An exception from the TT, Baidu or GDT setup propagates and
     * skips the ones after it. An exception from the Kuaishou setup, which runs last, is
     * swallowed.
     */
    private void initAllSdks() {
        initTouTiao(getContext());
        initBaidu(getContext());
        initGdt(getContext());
        try
        {
            //快手初始化出错时忽略
            initKuaishou(getContext());
        }
        catch (Exception e)
        {
        }
    }

    private void initBaidu(Context context) {
        String sid = AdsSlotManager.getInstance().getBdAppSid();
        if (!TextUtils.isEmpty(sid)) {
            AdView.setAppSid(context, sid);

        }
    }

    private void initKuaishou(Context context) {
        String sid = AdsSlotManager.getInstance().getKsAppSid();
        if (!TextUtils.isEmpty(sid)) {
            //初始化快手广告SDK
            KsAdSDK.init(context,
                    new SdkConfig.Builder()
                            .appId(sid)
                            .appName(this.appName) // 应用名称
                            .nightThemeStyleAssetsFileName("ks_adsdk_night_styles.xml")
                            .showNotification(true)
                            .build());
        }
    }

    private void initTouTiao(Context context) {
        String sid = AdsSlotManager.getInstance().getTtAppSid();
        if (!TextUtils.isEmpty(sid)) {
            TTAdConfig ttConfig1 = this.buildTtConfig(context, sid);
            // The init result arrives later through this callback and is only logged; init does
            // not wait for it.
            TTAdSdk.init(context, ttConfig1, new TTAdSdk.InitCallback() {
                @Override
                public void fail(int code, String msg) {
                    Logger.d(logTag, "TTAdSdk.InitCallback fail，" + msg);
                }

                @Override
                public void success() {
                    Logger.d(logTag, "TTAdSdk.InitCallback success");
                }
            });
        }
    }

    private void initGdt(Context context) {
        String sid = AdsSlotManager.getInstance().getUnAppSid();
        if (!TextUtils.isEmpty(sid)) {
            GDTADManager.getInstance().initWith(context, sid);
        }
    }

    /**
     * Must be called before init, which reads the context stored here.
     */
    public AdsManager withApplication(Application app) {
        appContext = app.getApplicationContext();
        application = app;
        return this;
    }


    /**
     * 获取appMeta的AppType属性
     */
    public String getAppType2() {
        return AppConfig.meta().getAppType();
    }

    public String getBuildInAppType2() {
        return AppConfig.meta().getBuildInAppType();
    }

    public String getProId2() {
        // Example: after setProId("p1") this returns "p1"; after setProId(null) it returns the
        // AppConfig value.
        return TextUtils.isEmpty(customProId) ?
                AppConfig.meta().getProId() : customProId;
    }

    /**
     * 初始化广告模块：如TT、GDT广告SDK。。。
     * <p>
     * 初始化总在主线程执行。
     */
    public AdsManager init() {
        // Compares thread IDs to tell whether the caller is already on the main looper's thread.
        if (Thread.currentThread().getId() == this.appContext.getMainLooper().getThread().getId()) {
            this.initAllSdks();
        } else {
            //不在主线程时，切到主线程初始化
            Handler mainLooperHandler = HandlerUtil.getMainHandler();
            // The posted work runs on a later main-loop pass, so the SDKs are not yet initialized
            // when init returns.
            mainLooperHandler.post(new Runnable() {
                @Override
                public void run() {
                    initAllSdks();
                }
            });
        }
        return this;
    }

    public boolean isUsingDefaultProId() {
        return this.usingDefaultProId;
    }

    public AdsManager setProId(String proId) {
        customProId = proId;
        //如有自定义proId，则不使用默认的proId
        this.usingDefaultProId = TextUtils.isEmpty(proId);
        return this;
    }

    public AdsManager setAppName(String name) {
        this.appName = name;
        return this;
    }
}
