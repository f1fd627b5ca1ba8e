/*
 * Builds ad-tracking events as HTTP requests and sends them asynchronously. Each public report
 * method first returns without sending anything if AdsManager reports the default product id is in
 * use. Otherwise it layers parameters: buildBaseEvent sets the URL and device and app fields,
 * buildAdEvent adds ad identity, action, status and type, and buildLoadEvent or
 * buildEventWithDuration add optional fields. The enums turn platform, type, status and load
 * attempt into the integer codes that are sent, while actions are sent by constant name. Responses
 * are ignored and failures are only logged.
 */
package com.pelnemex.mobile.ads.track;

import android.os.Build;
import android.text.TextUtils;

import com.pelnemex.common.DeviceUtil;
import com.pelnemex.common.LocalEnvUtil;
import com.pelnemex.common.business.cache.CommonTestConfig;
import com.pelnemex.common.function.DeviceInfoUtil;
import com.pelnemex.common.logger.Logger;

import app.ads.AdsManager;
import app.net.http.client.OkHttpFactory;
import app.net.http.client.builder.ParamRequestBuilder;
import app.net.http.client.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 为外部提供上报工具类
 */
public class TrackHelper {
    private static String logTag = "TrackHelper";

    /**
     * Sent as ad_status through getValue(): fail is 0 and success is 1.
     */
    public enum AdStatus {
        fail(0), success(1);

        private final int value;

        AdStatus(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum AdType {
        banner(1), splash(2), interstitial(3), feed(4), content(5), full_video(6), reward_video(7);

        private final int value;

        AdType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum AdPlatform {
        pangle(1), baidu(2), tencent(3), kuaishou(4);

        private final int value;

        AdPlatform(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Unlike the other enums it carries no code; name() such as "load" is the value written to
     * ad_action, so renaming a constant changes what is reported.
     */
    public enum AdAction {
        pull, //拉取
        load, //开始load广告位
        show,
        click,
        skip,
        close,
    }

    public enum OsPlatform{
        android(1),
        ios(2);

        private final int value;
        OsPlatform(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * 记录加载次数记录
     */
    public enum AdLoadSeq {
        /**
         * Sent as ad_load_seq to number successive load attempts for the same slot, from one up to
         * eight.
         */
        one(1),
        two(2),
        three(3),
        four(4),
        five(5),
        six(6),
        seven(7),
        eight(8);

        private final int value;

        AdLoadSeq(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * Steps one attempt forward, so three gives four. eight has no successor and returns null,
         * and reportLoadFull calls getValue() on load_seq, so that null must not be passed on.
         */
        public AdLoadSeq nextAdLoadSeq() {
            if (this.equals(AdLoadSeq.one)) {
                return AdLoadSeq.two;
            } else if (this.equals(AdLoadSeq.two)) {
                return AdLoadSeq.three;
            } else if (this.equals(AdLoadSeq.three)) {
                return AdLoadSeq.four;
            } else if (this.equals(AdLoadSeq.four)) {
                return AdLoadSeq.five;
            } else if (this.equals(AdLoadSeq.five)) {
                return AdLoadSeq.six;
            } else if (this.equals(AdLoadSeq.six)) {
                return AdLoadSeq.seven;
            } else if (this.equals(AdLoadSeq.seven)) {
                return AdLoadSeq.eight;
            } else {
                return null;
            }
        }
    }

    /**
     * 异步上报
     */
    private static void uploadTrackAsync(ParamRequestBuilder builder) {
        // Enqueues the request and returns at once. onSuccess ignores the body and onError only
        // logs, so a failed report is dropped rather than retried.
        builder.build().enqueue(new StringCallback() {
            @Override
            public void onSuccess(String response, int id) {

            }

            @Override
            public void onError(Call call, Exception e, int id) {
                Logger.e(e, logTag + " asyncUploadTrack onError: ");
            }

            @Override
            public boolean isValid(Response response, int id) {
                response.code();
                return super.isValid(response, id);
            }
        });
    }

    /**
     * Used for events that concern no specific ad, such as pull: base fields plus only ad_action
     * and ad_status.
     */
    private static ParamRequestBuilder buildActionEvent(String action, int status) {
        ParamRequestBuilder builder = buildBaseEvent();

        builder.addParam("ad_action", action);
        builder.addParam("ad_status", String.valueOf(status));

        return builder;
    }

    private static ParamRequestBuilder buildBaseEvent() {
        // Every call creates a new builder and recomputes device and app fields, so each event
        // carries the current values.
        String deviceId = DeviceUtil.getDeviceSerial(AdsManager.getContext());
        String appVersion = DeviceInfoUtil.getVersionName(AdsManager.getContext());
        String osLang = Build.VERSION.RELEASE;
        // When the OS release is empty or the literal text "null", "0.0" is sent instead; the
        // value goes out as os_version, not as a language.
        if (TextUtils.isEmpty(osLang) || osLang.equalsIgnoreCase("null")) {
            osLang = "0.0";
        }

        String oatype = AdsManager.getInstance().getBuildInAppType2(); //原始类型
        String aatype = AdsManager.getInstance().getAppType2(); //当前使用类型

        ParamRequestBuilder builder = OkHttpFactory.get();
        // A configured tracking URL replaces the default host, and the same path and APIVersion
        // query are appended in either case.
        String trackingUrl = CommonTestConfig.urlPrefix().getTrackingUrl();
        builder.url((TextUtils.isEmpty(trackingUrl) ? "https://log-project.example" : trackingUrl) + "/logstores/flyer/track?APIVersion=0.6.0");
        builder.addParam("pro_id", AdsManager.getInstance().getProId2());
        builder.addParam("app_version", appVersion);
        builder.addParam("app_oatype", oatype);
        builder.addParam("app_aatype", aatype);
        builder.addParam("device_id", deviceId);
        builder.addParam("device_brand", Build.BRAND);
        builder.addParam("device_model", Build.MODEL);
        builder.addParam("os_platform", String.valueOf(OsPlatform.android.getValue()));
        builder.addParam("os_version", osLang);
        builder.addParam("os_lang", LocalEnvUtil.getLocalLanguageCountry());

        return builder;
    }

    /**
     * 需要区分比较字段最好作为前缀
     */
    private static ParamRequestBuilder buildEventWithDuration(int platform,
                                            String adId,
                                            String platformAppId,
                                            String slotId,
                                            int adType,
                                            String action,
                                            int status,
                                            long duration) {
        ParamRequestBuilder builder = buildAdEvent(platform, adId, platformAppId, slotId, adType, action, status);
        // ad_duration is sent only for positive durations, so zero or a negative value leaves the
        // parameter out.
        if (duration > 0) {
            builder.addParam("ad_duration", String.valueOf(duration));
        }
        return builder;
    }

    /**
     * 需要区分比较字段最好作为前缀
     */
    private static ParamRequestBuilder buildAdEvent(int platform,
                                  String adId,
                                  String platformAppId,
                                  String slotId,
                                  int adType,
                                  String action,
                                  int status) {
        // Common ad fields for every per-ad event; platform and type arrive already converted to
        // their integer codes.
        ParamRequestBuilder builder = buildBaseEvent();

        builder.addParam("ad_id", adId);
        builder.addParam("ad_platform", String.valueOf(platform));
        builder.addParam("ad_platform_appid", platformAppId);
        builder.addParam("ad_platform_slotid", slotId);
        builder.addParam("ad_action", action);
        builder.addParam("ad_status", String.valueOf(status));
        builder.addParam("ad_type", String.valueOf(adType));

        return builder;
    }

    /**
     * 需要区分比较字段最好作为前缀
     */
    private static ParamRequestBuilder buildLoadEvent(int platform,
                                    String adId,
                                    String platformAppId,
                                    String slotId,
                                    int adType,
                                    String action,
                                    int load_seq,
                                    int status,
                                    String errCode,
                                    String errMsg
    ) {
        ParamRequestBuilder builder = buildAdEvent(platform, adId, platformAppId, slotId, adType, action, status);
        // ad_load_seq is added only for load actions with a positive sequence. Error code and
        // message are each added only when non-empty.
        if (TrackHelper.AdAction.load.name().equals(action)) {
            if (load_seq > 0) {
                builder.addParam("ad_load_seq", String.valueOf(load_seq));
            }
        }

        if (!TextUtils.isEmpty(errCode)) {
            builder.addParam("ad_err_code", errCode);
        }
        if (!TextUtils.isEmpty(errMsg)) {
            builder.addParam("ad_err_msg", errMsg);
        }

        return builder;
    }

    /**
     * 打点接口
     */
    public static void reportAdAction(AdPlatform platform,
                                      String adId,
                                      String platformAppId,
                                      String slotId,
                                      AdType adType,
                                      AdAction action,
                                      AdStatus status) {
        // The same default-product-id check opens every public report method, so nothing is sent
        // until a real product id is configured.
        if (AdsManager.getInstance().isUsingDefaultProId()) {
            return;
        }
        ParamRequestBuilder builder = buildAdEvent(platform.getValue(), adId, platformAppId, slotId, adType.getValue(), action.name(), status.getValue());
        uploadTrackAsync(builder);
    }

    /**
     * 打点接口
     */
    public static void reportClose(AdPlatform platform,
                                   String adId,
                                   String platformAppId,
                                   String slotId,
                                   AdType adType, long duration) {
        if (AdsManager.getInstance().isUsingDefaultProId()) {
            return;
        }
        // A close is always reported as success, with the duration rule of buildEventWithDuration.
        ParamRequestBuilder builder = buildEventWithDuration(platform.getValue(), adId, platformAppId, slotId, adType.getValue(), AdAction.close.name(), TrackHelper.AdStatus.success.getValue(), duration);
        uploadTrackAsync(builder);
    }

    /**
     * 广告每次load打点
     *
     * @param platformAppId 广告平台appId
     * @param slotId        广告位id
     * @param adType        广告类型
     * @param status        可能有失败的情况
     */
    public static void reportLoad(AdPlatform platform,
                                  String adId,
                                  String platformAppId,
                                  String slotId,
                                  AdType adType,
                                  AdStatus status,
                                  AdLoadSeq load_seq) {
        // Passes null for both error fields, so neither ad_err_code nor ad_err_msg is sent.
        reportLoadFull(platform, adId, platformAppId, slotId, adType, status, load_seq, null, null);
    }

    public static void reportLoadWithError(AdPlatform platform,
                                           String adId,
                                           String platformAppId,
                                           String slotId,
                                           AdType adType,
                                           AdStatus status,
                                           AdLoadSeq load_seq,
                                           String errMsg) {
        // Sends only the message; the error code stays null and is left out.
        reportLoadFull(platform, adId, platformAppId, slotId, adType, status, load_seq, null, errMsg);
    }

    public static void reportLoadFull(AdPlatform platform,
                                      String adId,
                                      String platformAppId,
                                      String slotId,
                                      AdType adType,
                                      AdStatus status,
                                      AdLoadSeq load_seq,
                                      String errCode,
                                      String errMsg) {
        if (AdsManager.getInstance().isUsingDefaultProId()) {
            return;
        }

        // platform, adType, status and load_seq are dereferenced here, so none may be null.
        // Example: platform pangle, type splash, status success and seq two send ad_platform=1,
        // ad_type=2, ad_status=1, ad_load_seq=2 and ad_action=load.
        ParamRequestBuilder builder = buildLoadEvent(platform.getValue(), adId, platformAppId, slotId, adType.getValue(), AdAction.load.name(), load_seq.getValue(), status.getValue(), errCode, errMsg);
        uploadTrackAsync(builder);
    }

    /**
     * 成功或失败
     * 拉起广告配置
     */
    public static void reportPull(AdStatus status) {
        if (AdsManager.getInstance().isUsingDefaultProId()) {
            return;
        }
        // Reports the outcome of fetching the ad configuration, with no ad fields attached.
        ParamRequestBuilder builder = buildActionEvent(AdAction.pull.name(), status.getValue());
        uploadTrackAsync(builder);
    }
}
