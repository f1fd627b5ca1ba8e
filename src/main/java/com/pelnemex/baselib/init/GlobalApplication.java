/*
 * Application entry point that runs startup in a fixed order. onCreate creates the module
 * initializers listed in ModuleClassNames and runs their pre-init step. initApp then stores the
 * static context and instance and sets up storage, utilities and the business layer. After that
 * each module's onInit runs, and last the terms manager is initialized and attached. The static
 * accessors getContext, getInstance and getPreferences, and the screen helpers, depend on state
 * set in initApp, so they cannot be used before it runs.
 */
package com.pelnemex.baselib.init;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import androidx.multidex.MultiDex;

import com.pelnemex.baselib.database.manager.DatabaseManager;
import com.pelnemex.common.business.CommonBusinessApplication;
import com.pelnemex.common.business.builder.FlyerBuilder;
import com.pelnemex.common.business.builder.LogBuilder;
import com.pelnemex.common.business.flyer.FlyerCallback;
import com.pelnemex.common.logger.Logger;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.tencent.bugly.crashreport.CrashReport;

import app.startup.AppInitializer;
import prinotia.EnvConfig;
import app.common.StringIds;
import app.prefs.WxBehaviorInitializer;
import app.terms.TermsHelper;
import app.module.common.terms.TermsManager;
import app.ads.AdsManager;
import app.ads.slot.AdsSlotHelper;
import app.pay.PayConfig;

import java.util.ArrayList;
import java.util.List;

import me.goldze.mvvmhabit.base.BaseApplication;
import me.goldze.mvvmhabit.utils.KLog;

/**
 * @desc 应用入口
 */

public class GlobalApplication extends BaseApplication {
    /**
     * Set in initApp rather than at the top of onCreate, so it is still null during module
     * pre-init.
     */
    private static GlobalApplication instance;
    private static Context appContext;
    /**
     * Cached once in initApp from the screen size class; it is not refreshed on later
     * configuration changes.
     */
    public static boolean isLargeScreen;

    /**
     * Assigned first in onCreate, before initApp passes it to the mvvmhabit Utils and
     * AppInitializer; unlike instance, it is already set during module pre-init.
     */
    private static GlobalApplication application;
    /**
     * Filled by preInitModules in ModuleClassNames order; classes that fail to load are left out,
     * and initModules walks the same list.
     */
    private final List<ModuleInit> moduleInits = new ArrayList<>();
    private static String PREFERENCE_NAME = " THEONE";

    /**
     * When attribution data arrives non-empty, it starts the ads SDK through initFlyer and loads
     * ad slot info; null or empty data does nothing.
     */
    private final FlyerCallback flyerCallback = new FlyerCallback() {
        @Override
        public void onAttributionFinish(String attrData) {
            if (!TextUtils.isEmpty(attrData)){
                initFlyer();
                AdsSlotHelper.loadSlotsInfo();
            }
        }
    };

    /**
     * Configures AdsManager with this app, the product id and the app name from resources without
     * calling init; initFlyer performs the init.
     */
    private void initAttribution() {
        AdsManager configure = AdsManager.getInstance();
        configure.withApplication(this);
        configure.setProId("442");
        String betaConfig = getString(StringIds.appName);
        configure.setAppName(betaConfig);
    }

    public static GlobalApplication getInstance() {
        return instance;
    }

    /**
     * Full physical display height in pixels from getRealMetrics, which does not subtract system
     * bars; returns 0 when no WindowManager is available, and needs the context set by initApp.
     */
    public static int getScreenHeight() {
        int dpi = 0;
        DisplayMetrics dpm = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        if (windowManager != null) {
            Display display = windowManager.getDefaultDisplay();
            display.getRealMetrics(dpm);
            dpi = dpm.heightPixels;
        }
        return dpi;
    }

    /**
     * Width counterpart of getScreenHeight, with the same context requirement and the same 0
     * fallback.
     */
    public static int getScreenWidth() {
        int dpi = 0;
        DisplayMetrics dpm = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        if (windowManager != null) {
            Display display = windowManager.getDefaultDisplay();
            display.getRealMetrics(dpm);
            dpi = dpm.widthPixels;
        }
        return dpi;
    }

    /**
     * Goes through getInstance, so it throws before initApp has run.
     */
    public static SharedPreferences getPreferences() {
        return getInstance().getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE | Context.MODE_MULTI_PROCESS);
    }

    public static Context getContext() {
        return appContext;
    }

    /**
     * The EnvConfig setters all run before initialize, and privacy consent is reported afterwards;
     * called only from initSdks.
     */
    private void initAccountModel() {
        Logger.d("GlobalApplication", "initAccountModel");

        EnvConfig config = EnvConfig.getInstance();
        config.setApplication(this);
        config.setProId("442");
        config.setCnMode(true);
        config.initialize();
        config.onPrivacyAgreed();

    }

    /**
     * Reached from initSdks and from the attribution callback.
     */
    private void initFlyer() {
        AdsManager configure = AdsManager.getInstance();
        configure.withApplication(this);
        configure.init();
    }

    private void initDatabase() {
        DatabaseManager.init(getApplicationContext());
    }

    /**
     * Builds the log and attribution builders and hands them to the common business layer;
     * shouldShowTerms tells that layer whether to wait for privacy consent. initAttribution runs
     * in either case, and initApp catches any exception thrown here.
     */
    private void initLogAndBusiness() {
        LogBuilder logbuilder = new LogBuilder();
        logbuilder.setTag("ApowerWidgets");

        FlyerBuilder flyerbuilder = new FlyerBuilder();
        flyerbuilder.setProId("442").setAfDevKey("");

        boolean shouldShowTerms = TermsHelper.shouldShowTerms(getApplicationContext());

        CommonBusinessApplication.getInstance().applicationOnCreate(this)
                .setLogBuilder(logbuilder)
                .setProId("442")
                .setGatewaySecret("", "")
                .setFlyerBuilder(flyerbuilder, flyerCallback)
                .setInitAfterAgreePrivacy(shouldShowTerms)
                .init();

        initAttribution();

        // While terms still need showing, SDK startup is skipped here.
        if (!shouldShowTerms) {
            initSdks();
        }
        // Writes 0 under the home tab key on every run of initApp.
        SPUtils.getInstance().put("tab_home_key", 0);

    }

    /**
     * Sets up PayConfig with this app, sandbox off and the product id, then calls observeShellEgg.
     */
    private void initMiscModel() {
        PayConfig config = PayConfig.getInstance();
        config.init(this);
        config.putExtraParam("", "");
        config.setSandBox(false);
        config.setProId("442");
        config.observeShellEgg();
    }

    /**
     * 判断横排竖屏
     */
    public static boolean isLandscape() {
        return getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * 判断是否是大屏
     */
    private static boolean isLargeScreen() {
        // Masks out the screen size class and counts LARGE and anything above it as large.
        return (getContext().getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installs the secondary dex files before onCreate, so classes outside the main dex can
        // load during startup.
        MultiDex.install(this);
    }

    /**
     * appContext and instance are assigned first because isLargeScreen and later callers read them
     * through getContext and getInstance; a failure in initLogAndBusiness is logged and startup
     * continues.
     */
    public void initApp() {
        appContext = getApplicationContext();
        instance = this;
        initDatabase();
        Utils.init(this);
        me.goldze.mvvmhabit.utils.Utils.init(application);
        AppInitializer.init(application);

        isLargeScreen = isLargeScreen();
        try {
            initLogAndBusiness();
        } catch (Exception e) {
            Logger.e(e, "GlobalApplication initModel ex");
        }
        KLog.d("");
    }

    /**
     * Crash reporting starts first, so the ads, account and PayConfig setup and the behavior
     * initializer run with it active.
     */
    public void initSdks() {

        CrashReport.initCrashReport(getApplicationContext());

        initFlyer();
        initAccountModel();
        initMiscModel();
        WxBehaviorInitializer.init(this);
    }

    /**
     * Creates the module inits that ModuleClassNames names and runs their onPreInit.
     */
    private void preInitModules() {
        // Each listed class needs an accessible no-argument constructor. Load and instantiation
        // errors are logged and the class is skipped, but a class that does not implement
        // ModuleInit throws ClassCastException out of onCreate.
        for (String className : ModuleClassNames.classNames) {
            try {
                moduleInits.add((ModuleInit) Class.forName(className).newInstance());
            } catch (ClassNotFoundException | InstantiationException | IllegalAccessException e) {
                Logger.e(e, "GlobalApplication module init " + className);
            }
        }
        // Every module is created before any onPreInit runs; the returned booleans are ignored.
        for (ModuleInit moduleInit : moduleInits) {
            moduleInit.onPreInit(this);
        }
    }

    private void initModules() {
        // Runs after initApp, so modules can use getContext and getInstance here but not in
        // onPreInit.
        for (ModuleInit moduleInit : moduleInits) {
            moduleInit.onInit(this);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
        preInitModules();
        initApp();
        initModules();

        TermsManager.getInstance().init(this);
        TermsManager.getInstance().attach(this);
    }
}
