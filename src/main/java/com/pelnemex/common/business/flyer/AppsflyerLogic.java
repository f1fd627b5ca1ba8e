/*
 * Coordinates install attribution and conversion tracking across the in-house tracker
 * (MyFlyerHelper) and the AppsFlyer SDK. The setters run first, then init subscribes to the
 * purchase and registration conversion events on LiveEventBus and starts the in-house tracker. Its
 * attribution callback decides whether to switch the stored app type, whether to start AppsFlyer
 * (only when a dev key is set), and where ActionStats.start is called. The singleton keeps the
 * application, builder, built-in type and callback as state that these callbacks read later. The
 * static track methods forward events to one or both trackers.
 */
package com.pelnemex.common.business.flyer;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.pelnemex.common.business.api.AppConfig;
import com.pelnemex.common.business.builder.FlyerBuilder;
import com.pelnemex.common.event.LiveEventBus;
import com.pelnemex.common.logger.Logger;
import com.pelnemex.tracker.appsflyer.AppsFlyerEvents;
import com.pelnemex.tracker.appsflyer.AppsFlyerHelper;
import com.pelnemex.tracker.attribution.AttributionHelper;
import com.pelnemex.tracker.myflyer.MyFlyerEvents;
import com.pelnemex.tracker.myflyer.MyFlyerHelper;

import app.stats.ActionStats;

import java.util.Map;

public class AppsflyerLogic {
    private final String TAG = "AppsflyerLogic";

    /**
     * API levels used by isNeedAuthGetIMEI.
     */
    public final int OS_ANDROID_6 = Build.VERSION_CODES.M;
    public final int OS_ANDROID_9 = Build.VERSION_CODES.P;
    public final int OS_ANDROID_10 = Build.VERSION_CODES.Q;
    private Application application;
    private FlyerBuilder flyerBuilder; //转化参数
    /**
     * A null value is read as empty by handleAttribution, and a value starting with "ads-" keeps
     * its channel when AppsFlyer reports one.
     */
    private String builtInAppType; //每个包的内置类型
    private FlyerCallback flyerCallback;

    /**
     * The JVM creates INSTANCE once, when getInstance first loads this holder class.
     */
    private static class Instance {
        public static final AppsflyerLogic INSTANCE = new AppsflyerLogic();
    }

    public static AppsflyerLogic getInstance() {
        return Instance.INSTANCE;
    }

    private AppsflyerLogic() {

    }

    /**
     * Must run before init, because every ActionStats.start call and both tracker inits read this
     * application.
     */
    public AppsflyerLogic attachApplication(Application application) {
        this.application = application;
        return this;
    }

    public AppsflyerLogic setBuiltInAppType(String builtInPlatform) {
        this.builtInAppType = builtInPlatform;
        return this;
    }

    public AppsflyerLogic setFlyerBuilder(FlyerBuilder flyerBuilder, FlyerCallback flyerCallback) {
        this.flyerBuilder = flyerBuilder;
        this.flyerCallback = flyerCallback;
        return this;
    }

    /**
     * Conversion observers are registered before the tracker starts.
     */
    public void init() {
        //监听转化（从统计模块中获取）
        observerConversion();
        //自采初始化
        initMyFlyer();
    }

    /**
     * AppsFlyer channel listener. With listenOnAttribution true it does nothing, because the
     * in-house path has already changed the type and started ActionStats. Otherwise an "ads-" type
     * keeps its channel and only starts stats. A non-empty AppsFlyer channel replaces the type. An
     * empty one falls back to AttributionHelper, whose result goes to handleChannel.
     */
    private void handleAttribution(boolean ListenOnAttribution, final String attributionCh) {
        String currentAppType = builtInAppType;
        if (currentAppType == null) {
            currentAppType = "";
        }
        Logger.d(TAG, "original channel : " + currentAppType);
        if (!ListenOnAttribution) {
            if (currentAppType.startsWith("ads-")) {
                ActionStats.start(application.getApplicationContext());
                Logger.d(TAG, "ads channel : " + currentAppType);
                return;
            }

            if (!TextUtils.isEmpty(attributionCh)) {
                changeAppType(attributionCh);
                ActionStats.start(application.getApplicationContext());
            } else {
                AttributionHelper.getInstance().fetchAttribution(application.getApplicationContext(), sAttributionCh -> {
                    handleChannel(sAttributionCh);
                });
            }
        }
    }

    /**
     * ActionStats.start still runs when the fetched channel is empty, so the launch action is
     * counted either way.
     */
    private void handleChannel(String sAttributionCh) {
        if (!TextUtils.isEmpty(sAttributionCh)) {
            changeAppType(sAttributionCh);
        }
        //不论结果如何,统计启动action事件
        ActionStats.start(application.getApplicationContext());
    }

    /**
     * Persists the new type through AppConfig, then tells the callback, which may be null if
     * setFlyerBuilder was never called.
     */
    private void changeAppType(String sAttributionCh) {
        if (TextUtils.isEmpty(sAttributionCh)) {
            return;
        }
        AppConfig.meta().updateAppType(sAttributionCh);

        if (flyerCallback != null) {
            flyerCallback.onAttributionFinish(sAttributionCh);
        }
    }

    /**
     * Without a builder the product id falls back to AppConfig and the dev key is empty, so
     * AppsFlyer is never started. The callback is set before init and start so that the
     * attribution result reaches handleMyFlyerAttribution.
     */
    private void initMyFlyer() {
        String proId = flyerBuilder == null ? AppConfig.meta().getProId() : flyerBuilder.getProId();
        String afDevKey = flyerBuilder == null ? "" : flyerBuilder.getAfDevKey();
        MyFlyerHelper myFlyerHelper = MyFlyerHelper.getInstance();
        myFlyerHelper.setProductId(proId);
        myFlyerHelper.setAppType(builtInAppType);
        myFlyerHelper.setCallback((attributionCh, sAttributionCh, changeChannel) -> {
            handleMyFlyerAttribution(afDevKey, attributionCh, sAttributionCh, changeChannel);
        });
        myFlyerHelper.init(application);
        MyFlyerHelper.getInstance().start();
    }

    /**
     * Three cases. If changeChannel is true, the type is switched and stats start here, and
     * AppsFlyer (when a key exists) starts with listenOnAttribution true so its listener does
     * nothing. If it is false and a key exists, stats start later inside handleAttribution(false,
     * …). If it is false and there is no key, stats start right away.
     */
    private void handleMyFlyerAttribution(String afDevKey, String attributionCh, String sAttributionCh, boolean changeChannel) {
        Logger.d(TAG, "original channel : " + (builtInAppType == null ? "" : builtInAppType));
        Logger.d(TAG, "MyFlyer onAttribution: " + sAttributionCh);

        //记录attribution_id
        AppConfig.meta().saveSelfAttributionId(attributionCh);


        if (changeChannel) {

            changeAppType(sAttributionCh);
            ActionStats.start(application.getApplicationContext());

            //如果afKey不为空，则需初始化Appsflyer
            if (!TextUtils.isEmpty(afDevKey)) {
                initAppsFlyer(true);
            }
        } else {
            if (!TextUtils.isEmpty(afDevKey)) {
                initAppsFlyer(false);
            } else {
                //不需要Appsflyer ，直接上报启动Action事件
                ActionStats.start(application.getApplicationContext());
            }

        }
    }

    /**
     * Unlike initMyFlyer, the track id here is empty rather than AppConfig's when there is no
     * builder. The listener captures listenOnAttribution for handleAttribution.
     */
    private void initAppsFlyer(boolean listenOnAttribution) {
        String pId = flyerBuilder == null ? "" : flyerBuilder.getProId();
        String afDevKey = flyerBuilder == null ? "" : flyerBuilder.getAfDevKey();
        AppsFlyerHelper flyerHelper = AppsFlyerHelper.getInstance();
        flyerHelper.setDebugMode(false);
        flyerHelper.setTrackId(pId);
        flyerHelper.setStoreName(builtInAppType);
        flyerHelper.setChannelListener(sAttributionCh -> {
            handleAttribution(listenOnAttribution, sAttributionCh);
        });
        AppsFlyerHelper.getInstance().init(application, afDevKey);
    }

    /**
     * The delivered map is ignored; each event only triggers the matching track method below.
     */
    private void observerConversion() {
        LiveEventBus.get().with("flyer_conversion_purchase", Map.class).myObserveForever(map -> onPurchaseConversion(map));
        LiveEventBus.get().with("flyer_conversion_registration", Map.class).myObserveForever(map -> onRegisterConversion(map));
    }

    private void onPurchaseConversion(Map map) {
        Logger.d(TAG, "conversion purchase success.");
        trackPurchaseEvent(application.getApplicationContext());
    }

    private void onRegisterConversion(Map map) {
        Logger.d(TAG, "conversion registration success.");
        trackRegisterEvent(application.getApplicationContext());
    }

    /**
     * 跟踪点击“加入购物车”事件
     */
    public static void trackPurchasePageEvent(Context context, @Nullable String pt_fr, @Nullable String pt_pg) {
        AppsFlyerEvents.logAddToCart(context, pt_fr, pt_pg);
    }

    /**
     * 应用程序第一次打开后跟踪启动
     */
    public static void trackFirstInstallEvent(Context context) {
        AppsFlyerEvents.logFirstInstall(context);
    }

    /**
     * 程安装后发的自定义事件
     */
    public static void trackCustomEvent(Context context, String eventName) {
        AppsFlyerEvents.logEvent(context, eventName);
    }

    /**
     * Same as the overload above, but it also passes eventValues to AppsFlyer.
     */
    public static void trackCustomEvent(Context context, String eventName, Map<String, Object> eventValues) {
        AppsFlyerEvents.logEventWithParams(context, eventName, eventValues);
    }

    /**
     * 通过后发件账户跟踪购买事件
     */
    private static void trackPurchaseEvent(Context context) {
        //purchase
        MyFlyerEvents.trackPurchase();
        //appsflyer flyer
        AppsFlyerEvents.logPurchase(context);
    }

    /**
     * 通过后发件账户跟踪结账事件
     */
    public static void trackCheckoutEvent(Context context, String pt_ct, String pt_ci, float pt_cu) {
        //checkout
        MyFlyerEvents.trackCheckout();
        //appsflyer flyer
        AppsFlyerEvents.logCheckoutEvent(context, pt_ct, pt_ci, pt_cu);
    }

    /**
     * 通过后发件账户跟踪注册事件
     */
    private static void trackRegisterEvent(Context context) {
        //register
        MyFlyerEvents.trackRegister();
        //appsflyer flyer
        AppsFlyerEvents.logCompleteRegistration(context);
    }

    /**
     * True for API 23 through 28. For example SDK 28 gives true and SDK 29 (Q) gives false.
     */
    public boolean isNeedAuthGetIMEI() {
        return Build.VERSION.SDK_INT >= OS_ANDROID_6 && Build.VERSION.SDK_INT < OS_ANDROID_10;
    }

    /**
     * Re-checks the in-house tracker and reports an AppsFlyer session.
     */
    public void reportTrackSession() {
        MyFlyerHelper.getInstance().checkAndRequest();
        AppsFlyerHelper.getInstance().reportTrackSession();
    }
}
