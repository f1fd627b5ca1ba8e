/*
 * A process-wide singleton that an Application configures through chained setters and then starts
 * with init(). applicationOnCreate must come first, because it stores the Application and Context
 * in static fields that the setup steps read, and proId must be set or init throws. init pushes
 * proId into AppConfig, sets up logging to a dated file and, in non-debug builds, a crash handler.
 * It then runs the gateway, AppsFlyer and event-tracking setup right away, or, when privacy gating
 * is on, only if an earlier initAfterAgreePrivacy call stored the consent flag. Exceptions thrown
 * during setup are logged rather than passed on.
 */
package com.pelnemex.common.business;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.pelnemex.common.SpUtils;
import com.pelnemex.common.Thread.ThreadManager;
import com.pelnemex.common.business.api.AppConfig;
import com.pelnemex.common.business.builder.FlyerBuilder;
import com.pelnemex.common.business.builder.LogBuilder;
import com.pelnemex.common.business.builder.SupportBuilder;
import com.pelnemex.common.business.crasherror.CrashHandler;
import com.pelnemex.common.business.flyer.AppsflyerLogic;
import com.pelnemex.common.business.flyer.FlyerCallback;
import com.pelnemex.common.business.utils.AppStorageUtil;
import com.pelnemex.common.date.DateShowUtil;
import com.pelnemex.common.logger.Logger;
import com.pelnemex.common.logger.SaveLogTool;
import com.pelnemex.common.storage.StoragePath;

import app.core.AppCore;
import app.logging.EventTracker;
import app.crypto.CryptoUtil;

import java.io.File;
import java.io.IOException;

/**
 * Configure some common business parameters
 */
public class CommonBusinessApplication {
    private String TAG = CommonBusinessApplication.class.getSimpleName();

    private LogBuilder logBuilder;
    private SupportBuilder supportBuilder;
    private FlyerBuilder flyerBuilder;
    private FlyerCallback flyerCallback;
    private String proId;
    /**
     * Suffix appended to the package name to form the consent flag key in the "config"
     * preferences. initModel reads this key and initAfterAgreePrivacy writes it.
     */
    private final String SP_AGREE_PRIVACY_KEY = "agree_privacy_key";
    /**
     * The crash handler is installed only when this is true and the build is not a debug build.
     */
    private boolean releaseUploadCrash = true;
    /**
     * When true, init leaves out the gateway, AppsFlyer and event-tracking setup until the consent
     * flag has been stored.
     */
    private boolean isInitAfterAgreePrivacy = false; //是否同意隐私权后，才进行初始化，默认false

    /**
     * These are static so the static getters can return them. They stay null until
     * applicationOnCreate runs.
     */
    private static Application mApplication;
    private static Context mContext;

    /**
     * Holder idiom: the JVM creates INSTANCE on the first getInstance call, and class
     * initialization guarantees a single instance across threads.
     */
    private static class Instance {
        private static final CommonBusinessApplication INSTANCE = new CommonBusinessApplication();
    }

    public static CommonBusinessApplication getInstance() {
        return Instance.INSTANCE;
    }

    public static Application getApplication() {
        return mApplication;
    }

    public static Context getContext() {
        return mContext;
    }

    /**
     * Stores the application Context, which outlives any Activity. The later steps use these
     * fields, for example initAfterAgreePrivacy calls mContext.getPackageName(), so this must run
     * before init.
     */
    public CommonBusinessApplication applicationOnCreate(Application application) {
        mContext = application.getApplicationContext();
        mApplication = application;
        return this;
    }

    /**
     * Set proId[No setting is not allowed][it must be set]
     */
    public CommonBusinessApplication setProId(String proId) {
        // No check is made here. An empty or null value is only rejected when init runs.
        this.proId = proId;
        return this;
    }

    /**
     * Set the LogBuilder
     */
    public CommonBusinessApplication setLogBuilder(LogBuilder logBuilder) {
        this.logBuilder = logBuilder;
        return this;
    }

    /**
     * Set App gateway.(supportBuilder)
     */
    public CommonBusinessApplication setSupportBuilder(SupportBuilder supportBuilder) {
        this.supportBuilder = supportBuilder;
        return this;
    }

    /**
     * Set AppsFlyer data
     */
    public CommonBusinessApplication setFlyerBuilder(FlyerBuilder flyerBuilder, FlyerCallback flyerCallback) {
        this.flyerBuilder = flyerBuilder;
        this.flyerCallback = flyerCallback;
        return this;
    }

    /**
     * Set whether to upload crash logs. [It is uploaded by default]
     */
    public CommonBusinessApplication setReleaseUploadCrash(boolean releaseUploadCrash) {
        this.releaseUploadCrash = releaseUploadCrash;
        return this;
    }

    /**
     * Set whether to initialize the business after agreeing to the privacy agreement. The default is false. If you want it to initialize the business after agreeing to the privacy agreement, you need to set this method to true
     */
    public CommonBusinessApplication setInitAfterAgreePrivacy(boolean isInitAfterAgreePrivacy) {
        this.isInitAfterAgreePrivacy = isInitAfterAgreePrivacy;
        return this;
    }

    /**
     * Set App Gateway secret
     */
    public CommonBusinessApplication setGatewaySecret(String appIdString, String appKeyString) {
        // The credentials are passed on only when both are non-empty. Otherwise the call does
        // nothing.
        if (!TextUtils.isEmpty(appIdString) && !TextUtils.isEmpty(appKeyString)) {
            CryptoUtil.setCredentials(appIdString, appKeyString);
        }
        return this;
    }

    /**
     * Check required parameters[proId]
     */
    private void checkParameter() {
        // TextUtils.isEmpty treats null and "" alike, so either one throws.
        if (TextUtils.isEmpty(proId)) {
            throw new RuntimeException("未设置proId，请调用CommonBusinessApplication.setProId(proId)接口，进行设置");
        }
    }

    /**
     * Init
     */
    public CommonBusinessApplication init() {
        // This runs outside the try, so a missing proId reaches the caller instead of only being
        // logged.
        checkParameter();

        // Any exception from the parameter or module setup is caught and logged. Steps after the
        // one that failed are skipped, but startup continues.
        try {
            initParameter();
            initModel();
        } catch (Exception e) {
            Logger.e(e, TAG + " initModel ex");
        }
        return this;
    }

    private void initParameter() {
        AppConfig.meta().updateProId(proId);
    }

    private void initModel() {
        initLoggerModel();
        initCrashHandler();

        // With gating on, a first launch finds no stored consent and skips the remaining modules.
        // The host must then call initAfterAgreePrivacy when the user agrees.
        if (isInitAfterAgreePrivacy) {
            // 判断是否同意隐私权，同意了再初始化其他模块
            String key_privacy = mContext.getPackageName() + SP_AGREE_PRIVACY_KEY;
            // A missing key reads as false, so a fresh install counts as not agreed.
            boolean isAgree = SpUtils.getBoolean(mContext, key_privacy);
            if (isAgree) {
                initAfterAgreePrivacy();
            }
        } else {
            initAfterAgreePrivacy();
        }
    }

    /**
     * Logger module initialization
     */
    private void initLoggerModel() {
        // getLogPath runs first, so today's folder and log file exist before the logger is built.
        // The defaults below apply unless the builder overrides them.
        String logPath = getLogPath();
        String logTag = "pelnemex";
        boolean isPrint = AppConfig.meta().isDebug();

        if (logBuilder != null) {
            if (!TextUtils.isEmpty(logBuilder.getTag())) {
                logTag = logBuilder.getTag();
            }

            if (!TextUtils.isEmpty(logBuilder.getSaveDir())) {
                logPath = logBuilder.getSaveDir();
            }
            // When a builder is present, isPrint is always taken from it, unlike the tag and
            // directory, which are only replaced when non-empty.
            isPrint = logBuilder.isPrintLog();
        }

        Logger.init(logTag).logTool(new SaveLogTool(logPath, isPrint, true));
        Logger.d("logPath:" + logPath);
        String log = "versionName=" + AppConfig.version().getVersionName() + ", versionCode=" + AppConfig.version().getVersionCode() + ", buildDate=" + AppConfig.meta().getBuildDate();
        Logger.d(log);
        Logger.d(StoragePath.getInitStorageLog(getContext()));
    }

    /**
     * log dir/yyyy-MM-dd/running_log.txt
     */
    private String getLogPath() {
        // Delete logs older than four days
        asyncDeleteAgedFileOrDir(AppStorageUtil.LOG_DIR, 1000L * 60 * 60 * 24 * 4);

        // The aged-log deletion above runs on a pool thread, so it can overlap with creating
        // today's folder here. The 4-day limit works out to 345,600,000 ms.
        String today = DateShowUtil.getToday();
        String todayDirPath = AppStorageUtil.LOG_DIR + File.separator + today; //log dir/yyyy-MM-dd

        //Create directory
        AppStorageUtil.createDir(todayDirPath);

        String logPath = todayDirPath + File.separator + "running_log.txt";

        // If creating the file throws, the stack trace is only printed and the path is still
        // returned.
        File file = new File(logPath);
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return logPath;
    }

    /**
     * Crash module initialization, only in release builds.
     */
    private void initCrashHandler() {
        // Init crash module
        if (!AppConfig.meta().isDebug() && releaseUploadCrash) {
            // App type and build date are given to the handler before init installs it.
            CrashHandler crashHandler = CrashHandler.getInstance();
            crashHandler.setAppType(AppConfig.meta().getBuildInAppType());
            crashHandler.setBuildDate(AppConfig.meta().getBuildDate());

            // A single crash file sits directly under LOG_DIR rather than in the dated folders. It
            // is aged out after 604,800,000 ms, which is 7 days.
            String crashPath = AppStorageUtil.LOG_DIR + "/crash_log.txt";

            //Delete the log more than 1 week ago
            asyncDeleteAgedFileOrDir(crashPath, 1000L * 60 * 60 * 24 * 7);

            crashHandler.init(getContext(), crashPath);
        }
    }

    private void asyncDeleteAgedFileOrDir(String path, long expireTime) {
        // The lambda runs on ThreadManager's long pool, so this returns at once and startup does
        // not wait for file deletion.
        ThreadManager.getLongPool().execute(() -> AppStorageUtil.deleteAgedFileOrDir(path, expireTime));
    }

    /**
     * Also reached from initModel when gating is off. It writes the consent flag to true before
     * starting the modules, so a later init with gating on runs them automatically.
     */
    public void initAfterAgreePrivacy() {
        String key_privacy = mContext.getPackageName() + SP_AGREE_PRIVACY_KEY;
        SpUtils.putBoolean(mContext, key_privacy, true);

        initSupportModule();
        initFlyerModule();

        // Event tracking initialization
        EventTracker.getInstance().init(getApplication(), proId);
    }

    /*
     * App Gateway configuration
     */
    private void initSupportModule() {
        // Falls back to proId when there is no builder or the builder has no product id.
        String proIdAll = proId;

        // Use the builder's product id if it is set, otherwise proId
        if (supportBuilder != null && !TextUtils.isEmpty(supportBuilder.getProId())) {
            proIdAll = supportBuilder.getProId();
        }

        AppCore appCore = AppCore.getInstance();
        appCore.init(mApplication);
        appCore.setProductId(proIdAll);
    }

    /**
     * AppsFlyer analytics module configuration
     */
    private void initFlyerModule() {
        // The stored builder and callback are passed as they are, which means null if
        // setFlyerBuilder was never called, and init() runs last.
        AppsflyerLogic.getInstance().attachApplication(mApplication)
                .setBuiltInAppType(AppConfig.meta().getBuildInAppType())
                .setFlyerBuilder(flyerBuilder, flyerCallback) //Set data
                .init(); //AppsFlyer config
    }

}
