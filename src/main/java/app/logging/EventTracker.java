/*
 * Holds the logging setup in one lazily created singleton: context, endpoint settings,
 * credentials, fixed extras, an extras provider and a result callback. Configuration goes through
 * chained setters, usually via init or initDefault. These must run before any event is sent,
 * because LogRecordHelper reads the fields when it builds its client and again on every upload.
 * Every track-style method funnels into track(key, values), which adds the key to the map and
 * hands it to LogRecordHelper.uploadLogRecord. The boolean result reports whether addLog
 * succeeded.
 */
package app.logging;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.pelnemex.common.business.cache.CommonTestConfig;

import com.aliyun.sls.android.producer.LogProducerResult;

import app.logging.config.AccessCredentials;
import app.logging.config.LogConfig;

import java.util.HashMap;
import java.util.Map;

public class EventTracker {

    /**
     * Lazily supplies credentials built from empty key strings when none were set, so createClient
     * can read them without a null check.
     */
    public AccessCredentials getCredentials() {
        if (credentials == null) {
            credentials = new AccessCredentials("", "");
        }
        return credentials;
    }


    public interface ResultCallback {
        /**
         * Receives each send result from the producer callback, with the raw code already
         * converted to LogProducerResult. The remaining arguments are passed through unchanged.
         */
        void onResult(LogProducerResult result, String arg1, String arg2, int arg3, int arg4);
    }

    public interface ExtraProvider {
        Map<String, String> getExtras();
    }


    public static EventTracker getInstance() {
        return InstanceHolder.instance;
    }


    private Context context;

    private LogConfig logConfig;

    private AccessCredentials credentials;

    private ResultCallback resultCallback;

    private Map<String, String> extras;

    private ExtraProvider extraProvider;

    ResultCallback getResultCallback() {
        return resultCallback;
    }


    public Map<String, String> getExtras() {
        return extras;
    }

    ExtraProvider getExtraProvider() {
        return extraProvider;
    }

    LogConfig getLogConfig() {
        return logConfig;
    }

    public EventTracker setConfig(Context context, LogConfig config, AccessCredentials credentials) {
        this.context = context;
        this.logConfig = config;
        this.credentials = credentials;
        return this;
    }


    public Context getContext() {
        return context;
    }


    public EventTracker initDefault(Context context, String logstore) {
        String trackingUrl = CommonTestConfig.urlPrefix().getTrackingUrl();
        // A null or empty tracking URL from the shared test config falls back to a fixed default
        // endpoint. The five-argument constructor takes topic then tag, and both get the same
        // fixed string here.
        setConfig(context, new LogConfig(TextUtils.isEmpty(trackingUrl) ? "cn-hongkong.log.aliyuncs.com" : trackingUrl,
                        "wx-user-behavior",
                        logstore,
                        "WxBehavior",
                        "WxBehavior"),
                new AccessCredentials("", ""));
        return this;
    }


    public EventTracker setResultCallback(ResultCallback callback) {
        this.resultCallback = callback;
        return this;
    }


    public EventTracker setExtras(Map<String, String> extras) {
        this.extras = extras;
        return this;
    }

    public EventTracker setExtraProvider(ExtraProvider provider) {
        this.extraProvider = provider;
        return this;
    }

    public boolean track(String key) {
        return track(key, null);
    }


    public boolean track(String key, Map<String, String> values) {
        if (values == null) {
            values = new HashMap<>();
        }
        // The event key becomes a content field with an empty value. A caller's map is changed in
        // place, so reusing that map carries this key into later events.
        values.put(key, "");
        return upload(values);
    }

    public EventTracker init(Application application, String proId) {
        return initDefault(application, proId);
    }

    public boolean logEvent(String key) {
        return track(key);
    }

    public boolean logEventWithParams(String key, Map<String, String> values) {
        return track(key, values);
    }

    public boolean trackEvent(String key) {
        return track(key);
    }

    public boolean trackEvent(String key, Map<String, String> values) {
        return track(key, values);
    }

    public boolean trackEventWithParams(String key, Map<String, String> values) {
        return track(key, values);
    }

    public boolean upload(Map<String, String> logMap) {
        return LogRecordHelper.getInstance().uploadLogRecord(logMap);

    }


    /**
     * The holder class defers construction until the first getInstance call, and class
     * initialization guarantees a single instance without explicit locking.
     */
    private static class InstanceHolder {
        public static final EventTracker instance = new EventTracker();
    }

    private EventTracker() {

    }
}
