/*
 * Sets up the AppsFlyer SDK as a process-wide singleton, turns its install conversion data into
 * one channel name, and records first-open and retention events. Callers use the chained setters
 * for the listener, store name, track id and debug flag, then call init. init applies the
 * out-of-store setting, sets device ids and OAID collection, calls init and start on the SDK, and
 * queues a background task that starts the SDK again once an OAID is available. Conversion results
 * arrive through conversionListener, where handleConversionData picks the channel, caches it in
 * the AppsflyerConfig preferences and passes it to the ChannelListener.
 */
package com.pelnemex.tracker.appsflyer;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.pelnemex.common.DeviceUtil;
import com.pelnemex.common.StringUtil;
import com.pelnemex.common.Thread.ThreadManager;
import com.pelnemex.common.date.DateShowUtil;
import com.pelnemex.common.logger.Logger;
import com.pelnemex.common.storage.PreferenceUtil;
import com.pelnemex.tracker.myflyer.OaidProvider;
import com.pelnemex.tracker.behavior.TrackReporter;
import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;

import java.util.Map;

public class AppsFlyerHelper {
    private String logTag = "AppsFlyerHelper";
    private ChannelListener channelListener;
    private Application application;
    /**
     * Application context set in init; the device id, preference cache and retention code all read
     * it, so none of them can run before init.
     */
    private Context context;
    private String devKey;
    private String storeName;
    private boolean debugMode;
    /**
     * Passed with the raw conversion data to TrackReporter.trackAttribution, on a first launch
     * only.
     */
    private String trackId;

    /**
     * Bridges SDK callbacks into this helper; only conversion success and conversion failure
     * change the channel, and the other two callbacks only log.
     */
    private final AppsFlyerConversionListener conversionListener = new AppsFlyerConversionListener() {
        @Override
        public void onConversionDataSuccess(Map<String, Object> conversionData) {
            handleConversionData(conversionData);
        }

        @Override
        public void onConversionDataFail(String errorMessage) {
            Logger.d(logTag, "onConversionDataFail: " + errorMessage);
            // A failed conversion lookup notifies the listener with null and does not fall back to
            // the cached channel.
            changeAppChannel(null);
        }

        @Override
        public void onAppOpenAttribution(Map<String, String> attributionData) {
            Logger.d(logTag, "onAppOpenAttribution");
        }

        @Override
        public void onAttributionFailure(String errorMessage) {
            Logger.d(logTag, "onAttributionFailure: " + errorMessage);
        }
    };

    /**
     * Holder idiom: the nested class, and so the single instance, is created on the first
     * getInstance call, and JVM class initialization makes that happen once even with concurrent
     * callers.
     */
    private static class InstanceHolder {
        public static final AppsFlyerHelper instance = new AppsFlyerHelper();
    }

    public static AppsFlyerHelper getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Second start of the SDK, used once an OAID is known: it does nothing without a dev key or
     * below Android 6.0 (API 23), and otherwise sets device ids and OAID data again before calling
     * start.
     */
    public void reportTrackSession() {
        if (TextUtils.isEmpty(devKey)) {
            Logger.d(logTag, "reportTrackSession apDevKey is null");
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            setDeviceIds();

            // A cached OAID is handed to the SDK directly; when none is cached, the SDK is told to
            // collect one itself.
            String aaId = OaidProvider.getCachedOaid();
            if (!TextUtils.isEmpty(aaId)) {
                AppsFlyerLib.getInstance().setOaidData(aaId);
            } else {
                AppsFlyerLib.getInstance().setCollectOaid(true);
            }

            AppsFlyerLib.getInstance().start(application);
        }
    }

    public interface ChannelListener {
        void onMediaSourceChanged(String mediaSource);
    }

    /**
     * Reads the channel written by cacheMediaSource; returns null when nothing was stored or the
     * read throws.
     */
    private String getCachedMediaSource(Context context) {
        String mediaSourceCache = null;
        try {
            mediaSourceCache = context.getSharedPreferences("AppsflyerConfig", Context.MODE_PRIVATE).getString("MediaSourceCache", null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mediaSourceCache;
    }

    /**
     * Out-of-store choice: debug mode wins and uses "Debug" with SDK debug logging, otherwise
     * storeName if set, otherwise nothing is set. debugMode and storeName are read only here, so
     * setters called after init have no effect on them.
     */
    private void initAppsFlyer() {
        if (debugMode) {
            AppsFlyerLib.getInstance().setOutOfStore("Debug");
            AppsFlyerLib.getInstance().setDebugLog(true);
        } else if (storeName != null) {
            AppsFlyerLib.getInstance().setOutOfStore(storeName);
        }

        configureSdk();

        startTracking();

        scheduleSessionReport();
    }

    private void scheduleSessionReport() {
        // The OAID lookup runs on the long-task pool so init returns without waiting for it; an
        // empty result skips the second start.
        ThreadManager.getLongPool().execute(new Runnable() {
            @Override
            public void run() {
                // 取到 oaid 后再上报（start）一次
                if (!TextUtils.isEmpty(OaidProvider.getOaid(application))) {
                    reportTrackSession();
                }
            }
        });
    }

    private void configureSdk() {
        setDeviceIds();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // From Android 6.0 the SDK's minimum time between sessions is set to 2, and OAID
            // collection is enabled only from Android 10 (API 29).
            AppsFlyerLib.getInstance().setMinTimeBetweenSessions(2);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                AppsFlyerLib.getInstance().setCollectOaid(true);
            }
        }
    }

    /**
     * 解析归因数据，选出渠道名并通知监听者
     */
    private void handleConversionData(Map<String, Object> conversionData) {
        // Null or empty data returns at once, so neither first-open tracking nor the listener runs
        // for it.
        if (conversionData == null || conversionData.size() == 0) {
            return;
        }
        Logger.d(logTag, "conversionData:" + conversionData.toString());
        boolean isFirstLaunch = false;

        String mediaSource = null;
        String afChannel = null;
        String afPrt = null;
        String adsetId = null;
        String installTime = null;
        String agency = null;

        // Each known key is cast straight to String, except is_first_launch, which is cast to
        // boolean; unknown keys are ignored.
        for (String key : conversionData.keySet()) {
            switch (key) {
                case "media_source":
                    mediaSource = (String) conversionData.get("media_source");
                    break;

                case "af_channel":
                    afChannel = (String) conversionData.get("af_channel");
                    break;

                case "af_prt":
                    afPrt = (String) conversionData.get("af_prt");
                    break;

                case "af_adset_id":
                    adsetId = (String) conversionData.get("af_adset_id");
                    break;

                case "agency":
                    agency = (String) conversionData.get("agency");
                    break;

                case "is_first_launch":
                    Object firstLaunch = conversionData.get("is_first_launch");
                    if (firstLaunch != null) {
                        isFirstLaunch = (boolean) firstLaunch;
                    }
                    break;

                case "install_time":
                    installTime = (String) conversionData.get("install_time");
                    break;

                default:
                    break;
            }
        }

        // Only a first launch logs af_first_install and reports the whole conversion map as text,
        // along with trackId and storeName.
        if (isFirstLaunch) {
            AppsFlyerEvents.logFirstInstall(application);

            TrackReporter.trackAttribution(trackId, storeName, conversionData.toString());
        }

        // Runs for every non-empty conversion result, whether or not it is a first launch.
        trackFirstOpen(isFirstLaunch);

        // With a media source, the ad set id wins if it is neither numeric nor has special
        // characters, then a non-numeric af_channel, then the media source itself; e.g.
        // media_source "m", af_adset_id "12345" and af_channel "feed" give "feed". Without a media
        // source, an agency that is empty or numeric is replaced by a non-numeric af_prt or else
        // cleared; e.g. agency "" and af_prt "partnerA" give "partnerA".
        if (!TextUtils.isEmpty(mediaSource)) {
            if (!TextUtils.isEmpty(adsetId)
                    && !StringUtil.isNumeric(adsetId)
                    && !StringUtil.isContainSpecialChar(adsetId)) {
                agency = adsetId;
            } else if (!TextUtils.isEmpty(afChannel) && !StringUtil.isNumeric(afChannel)) {
                agency = afChannel;
            } else {
                agency = mediaSource;
            }
        } else if (TextUtils.isEmpty(agency) || StringUtil.isNumeric(agency)) {
            if (!TextUtils.isEmpty(afPrt) && !StringUtil.isNumeric(afPrt)) {
                agency = afPrt;
            } else {
                agency = null;
            }
        }

        // On a first launch the listener always gets the computed channel, even null, and only a
        // non-empty one is cached. On later launches an empty channel falls back to the cached
        // value, while a non-empty one overwrites the cache.
        if (isFirstLaunch) {
            if (!TextUtils.isEmpty(agency)) {
                cacheMediaSource(context, agency);
            }
            changeAppChannel(agency);
        } else {
            if (TextUtils.isEmpty(agency)) {
                changeAppChannel(getCachedMediaSource(context));
            } else {
                cacheMediaSource(context, agency);
                changeAppChannel(agency);
            }
        }
    }

    /**
     * Stored under MediaSourceCache with apply, which writes to disk in the background; any
     * exception is only printed.
     */
    private void cacheMediaSource(Context context, String mediaSource) {
        try {
            context.getSharedPreferences("AppsflyerConfig", Context.MODE_PRIVATE).edit().putString("MediaSourceCache", mediaSource).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * conversionListener is registered only through the init call below, so without a dev key no
     * conversion data reaches this helper.
     */
    private void startTracking() {
        if (TextUtils.isEmpty(devKey)) {
            Logger.d(logTag, "startTracking apDevKey is null");
            return;
        }

        AppsFlyerLib.getInstance().init(devKey, conversionListener, application.getApplicationContext());

        AppsFlyerLib.getInstance().start(application);
    }

    /**
     * The first-open time is set to now on every first-launch result or when none is stored, and
     * retention is checked only on other results; preference exceptions are printed and ignored.
     */
    private void trackFirstOpen(boolean isFirstLaunch) {
        try {
            long firstOpenTime = PreferenceUtil.getInstance().getLong("AppsflyerConfig", "user_first_open_time", 0);

            if (isFirstLaunch || firstOpenTime <= 0) {
                PreferenceUtil.getInstance().putLong("AppsflyerConfig", "user_first_open_time", System.currentTimeMillis());
            } else {
                trackNextDayRetention(firstOpenTime);

                trackNextWeekRetention(firstOpenTime);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs af_d1_retention once when DateShowUtil.differentDays gives 1 to 6, e.g. a first open 3
     * days back gives diffDay 3 and the event. At 7 or more the flag is set without logging, and
     * at 0 nothing is stored, so a later result checks again.
     */
    private void trackNextDayRetention(long firstOpenTime) {
        boolean hasTrackNextDayRetention = PreferenceUtil.getInstance().getBoolean("AppsflyerConfig", "has_track_next_day_retention", false);
        if (!hasTrackNextDayRetention) {
            int diffDay = DateShowUtil.differentDays(firstOpenTime, System.currentTimeMillis());
            Logger.d(logTag, "trackNextDayRetention diffDay=" + diffDay);
            if (diffDay >= 1 && diffDay < 7) {
                AppsFlyerEvents.logEvent(context, "af_d1_retention");
                PreferenceUtil.getInstance().putBoolean("AppsflyerConfig", "has_track_next_day_retention", true);
            } else if (diffDay >= 7) {
                //超出统计范围，不再跟踪
                PreferenceUtil.getInstance().putBoolean("AppsflyerConfig", "has_track_next_day_retention", true);
            }
        }
    }

    /**
     * Same scheme for af_w1_retention over days 7 to 13; e.g. diffDay 10 logs it, while the same
     * call marks day-one tracking done without its event because 10 is past 6.
     */
    private void trackNextWeekRetention(long firstOpenTime) {
        boolean hasTrackNextWeekRetention = PreferenceUtil.getInstance().getBoolean("AppsflyerConfig", "has_track_next_week_retention", false);
        if (!hasTrackNextWeekRetention) {
            int diffDay = DateShowUtil.differentDays(firstOpenTime, System.currentTimeMillis());
            if (diffDay >= 7 && diffDay < 14) {
                AppsFlyerEvents.logEvent(context, "af_w1_retention");
                PreferenceUtil.getInstance().putBoolean("AppsflyerConfig", "has_track_next_week_retention", true);
            } else if (diffDay >= 14) {
                //超出统计范围，不再跟踪
                PreferenceUtil.getInstance().putBoolean("AppsflyerConfig", "has_track_next_week_retention", true);
            }
        }
    }

    /**
     * Null is passed through to the listener; with no listener set, the channel is only logged.
     */
    private void changeAppChannel(String mediaSource) {
        Logger.d(logTag, "changeAppChannel mediaSource: " + mediaSource);
        if (channelListener != null) {
            channelListener.onMediaSourceChanged(mediaSource);
        }
    }

    /**
     * Called from both configureSdk and reportTrackSession, so ids are set again before each
     * start; the IMEI from DeviceUtil is passed at every API level.
     */
    private void setDeviceIds() {
        AppsFlyerLib.getInstance().setImeiData(DeviceUtil.getIMEI(context));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //Android 8.0 及以上不采集 ANDROID_ID
            AppsFlyerLib.getInstance().setCollectAndroidID(false);
        } else {
            AppsFlyerLib.getInstance().setAndroidIdData(DeviceUtil.getAndroidId(context));
        }
    }

    /**
     * Entry point, to be called after the setters; it stores the application, its context and the
     * dev key, then runs the startup sequence on the calling thread, apart from the queued OAID
     * task.
     */
    public void init(Application application, String appsFlyerKey) {
        this.application = application;
        this.context = application.getApplicationContext();
        this.devKey = appsFlyerKey;
        initAppsFlyer();
    }

    /**
     * The setters return this for chaining; the listener and track id are read when conversion
     * data arrives, so they can also be set later.
     */
    public AppsFlyerHelper setChannelListener(ChannelListener channelListener) {
        this.channelListener = channelListener;
        return this;
    }

    public AppsFlyerHelper setStoreName(String storeName) {
        this.storeName = storeName;
        return this;
    }

    public AppsFlyerHelper setTrackId(String trackId) {
        this.trackId = trackId;
        return this;
    }

    public AppsFlyerHelper setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
        return this;
    }

    /**
     * Private, so the holder's instance is the only one.
     */
    private AppsFlyerHelper() {
    }
}
