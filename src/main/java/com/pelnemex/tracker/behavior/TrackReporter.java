/*
 * Sends an attribution event as a fire-and-forget HTTP request. trackAttribution checks the
 * enabled flag, buildAttributionRequest adds the attribution parameters on top of the device and
 * app parameters from buildBaseRequest, and upload enqueues the request asynchronously. The
 * response body is ignored, and only errors are logged.
 */
package com.pelnemex.tracker.behavior;

import android.os.Build;
import android.text.TextUtils;

import com.pelnemex.common.business.cache.CommonTestConfig;

import com.pelnemex.common.DeviceUtil;
import com.pelnemex.common.LocalEnvUtil;
import com.pelnemex.common.function.DeviceInfoUtil;
import com.pelnemex.common.logger.Logger;
import com.pelnemex.common.CommonApplication;

import app.net.http.client.OkHttpFactory;
import app.net.http.client.builder.ParamRequestBuilder;
import app.net.http.client.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

public class TrackReporter {
    /**
     * Default destination, used only when the configured attribution track URL is empty.
     */
    private static final String API_ENDPOINT = "https://tracking.example/logstores/android-attribution/track?APIVersion=0.6.0";

    private static String TAG = "BehaviorHelper";

    /**
     * Enqueues the built request so the caller never blocks. Success does nothing and failures are
     * only logged with the TAG prefix, so callers get no result back.
     */
    private static void upload(ParamRequestBuilder builder) {
        builder.build().enqueue(new StringCallback() {
            @Override
            public void onSuccess(String response, int id) {
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                Logger.e(e, TAG + " asyncUploadTrack onError: ");
            }

            @Override
            public boolean isValid(Response response, int id) {
                // The status code is read but not used; validity is left to the default behaviour
                // of isValid.
                response.code();
                return super.isValid(response, id);
            }
        });
    }

    /**
     * Starts from the shared base parameters and adds the caller's app id, the channel (sent as
     * app_type) and the conversion data, with action fixed to attribution.
     */
    private static ParamRequestBuilder buildAttributionRequest(String appId, String channel, String data) {
        ParamRequestBuilder builder = buildBaseRequest();
        builder.addParam("app_id", appId);
        builder.addParam("app_type", channel);
        builder.addParam("action", "attribution");
        builder.addParam("conversion_data", data);

        return builder;
    }

    private static ParamRequestBuilder buildBaseRequest() {
        String deviceId = DeviceUtil.getDeviceSerial(CommonApplication.getContext());
        String versionName = DeviceInfoUtil.getVersionName(CommonApplication.getContext());
        String osVersion = Build.VERSION.RELEASE;

        // Replaces an empty release string, or the literal text null, with 0.0 so the os_version
        // parameter always carries a value.
        if (TextUtils.isEmpty(osVersion) || osVersion.equalsIgnoreCase("null")) {
            osVersion = "0.0";
        }

        ParamRequestBuilder builder = OkHttpFactory.get();
        String attributionTrackUrl = CommonTestConfig.urlPrefix().getAttributionTrackUrl();
        // A non-empty configured URL takes priority over the built-in endpoint.
        builder.url(!TextUtils.isEmpty(attributionTrackUrl) ? attributionTrackUrl : API_ENDPOINT);
        builder.addParam("app_version", versionName); // 通用
        builder.addParam("device_id", deviceId); // 通用
        builder.addParam("device_brand", Build.BRAND); // 通用
        builder.addParam("device_model", Build.MODEL); // 通用
        builder.addParam("os_version", osVersion); // 通用
        builder.addParam("os_lang", LocalEnvUtil.getLocalLanguageCountry()); // 通用

        return builder;
    }

    private static boolean isEnabled() {
        return enabled;
    }

    private static boolean enabled = false;

    /**
     * Returns at once while the flag is false; otherwise the request is built on the caller's
     * thread and queued without waiting for a response.
     */
    public static void trackAttribution(String appId, String channel, String data) {
        if (!isEnabled()) {
            return;
        }

        ParamRequestBuilder builder = buildAttributionRequest(appId, channel, data);
        upload(builder);
    }
}
