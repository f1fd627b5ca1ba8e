package com.pelnemex.tracker.behavior;

import android.os.Build;
import android.text.TextUtils;

import com.pelnemex.common.business.cache.CommonTestConfig;

import com.pelnemex.common.DeviceUtil;
import com.pelnemex.common.LocalEnvUtil;
import com.pelnemex.common.function.DeviceInfoUtil;
import com.pelnemex.common.logger.Logger;
import com.pelnemex.common.CommonApplication;

import g.i.a.a.b.b;
import g.i.a.a.c.c;

import okhttp3.Call;
import okhttp3.Response;

public class TrackReporter {
    private static final String API_ENDPOINT = "https://tracking.example/logstores/android-attribution/track?APIVersion=0.6.0";

    private static String TAG = "BehaviorHelper";

    /**
     * Sends asynchronously; the response body is ignored and failures are only logged, so callers
     * get no result.
     */
    private static void upload(g.i.a.a.b.a builder) {
        // Callback methods: e is success, d is error, g decides whether the response counts as
        // valid.
        builder.f().c(new c() {
            @Override
            public void e(String response, int id) {
            }

            @Override
            public void d(Call call, Exception e, int id) {
                Logger.e(e, TAG + " asyncUploadTrack onError: ");
            }

            @Override
            public boolean g(Response response, int id) {
                // The status code is read but not used; validity is left to the default behaviour
                // of g.
                response.code();
                return super.g(response, id);
            }
        });
    }

    /**
     * Adds the attribution fields to the shared device fields from buildBaseRequest.
     */
    private static g.i.a.a.b.a buildAttributionRequest(String appId, String channel, String data) {
        g.i.a.a.b.a builder = buildBaseRequest();
        builder.d("app_id", appId);
        builder.d("app_type", channel);
        builder.d("action", "attribution");
        builder.d("conversion_data", data);

        return builder;
    }

    /**
     * Every request carries the same device fields, so the attribution server can group them by
     * device.
     */
    private static g.i.a.a.b.a buildBaseRequest() {
        String deviceId = DeviceUtil.getDeviceSerial(CommonApplication.getContext());
        String versionName = DeviceInfoUtil.getVersionName(CommonApplication.getContext());
        String osVersion = Build.VERSION.RELEASE;

        // Some devices report an empty or literal "null" release string; "0.0" keeps the field
        // parseable.
        if (TextUtils.isEmpty(osVersion) || osVersion.equalsIgnoreCase("null")) {
            osVersion = "0.0";
        }

        b requestBuilder = g.i.a.a.a.b();
        String attributionTrackUrl = CommonTestConfig.urlPrefix().getAttributionTrackUrl();
        requestBuilder.c(!TextUtils.isEmpty(attributionTrackUrl) ? attributionTrackUrl : API_ENDPOINT);
        // The cast relies on the builder returned by g.i.a.a.a.b() being this subtype; otherwise
        // it throws ClassCastException.
        g.i.a.a.b.a builder = (g.i.a.a.b.a) requestBuilder;
        builder.d("app_version", versionName); // 通用
        builder.d("device_id", deviceId); // 通用
        builder.d("device_brand", Build.BRAND); // 通用
        builder.d("device_model", Build.MODEL); // 通用
        builder.d("os_version", osVersion); // 通用
        builder.d("os_lang", LocalEnvUtil.getLocalLanguageCountry()); // 通用

        return builder;
    }

    private static boolean isEnabled() {
        return enabled;
    }

    /**
     * Nothing in this class sets this to true, so trackAttribution returns before building
     * anything.
     */
    private static boolean enabled = false;

    /**
     * Does nothing while reporting is disabled.
     */
    public static void trackAttribution(String appId, String channel, String data) {
        if (!isEnabled()) {
            return;
        }

        g.i.a.a.b.a builder = buildAttributionRequest(appId, channel, data);
        upload(builder);
    }
}
