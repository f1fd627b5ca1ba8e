/*
 * Runs device attribution and keeps its result. After init, the setters and start, the helper
 * loads the cached result from preferences. With a valid id it sends an activate event; otherwise
 * it builds a JSON of device identifiers and posts it for attribution. Every server reply comes
 * back through attributionListener, which merges new data with the previous result, saves it and
 * publishes it. On failure it reports the last known data and drops the cache when the server says
 * the attribution does not exist.
 */
package com.pelnemex.tracker.myflyer;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import com.pelnemex.common.DeviceUtil;
import com.pelnemex.common.LocalEnvUtil;
import com.pelnemex.common.PermissionsChecker;
import com.pelnemex.common.Thread.ThreadManager;
import com.pelnemex.common.logger.Logger;
import com.pelnemex.tracker.bean.AttributionResponse;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class MyFlyerHelper {
    private static final String TAG = "MyFlyerHelper";
    private static final String CONFIG_NAME = "MyflyerConfig";

    /**
     * 归因结果
     * <p>
     * attributionId: 归因id
     * appType: 归因返回的result
     * result: true-成功, false-失败
     */
    public interface ResultCallback {
        void onResult(String attributionId, String appType, boolean result);
    }

    /**
     * Application context set by init, used for preferences and device identifiers;
     * checkAndRequest returns early while it is null.
     */
    @SuppressLint("StaticFieldLeak")
    private Context context;

    private String productId;
    private String appType;
    private ResultCallback callback;

    /**
     * Last known attribution, loaded by start and replaced on each successful reply that carries
     * data; MyFlyerClient reads it to find the id for the event endpoint.
     */
    private AttributionResponse.DataBean attributionData;

    public AttributionResponse.DataBean getAttributionData() {
        return attributionData;
    }

    private final MyFlyerClient.ClientCallback attributionListener = new MyFlyerClient.ClientCallback() {
        @Override
        public void onConversionSuccess(AttributionResponse.DataBean data) {
            // A success without data keeps the current attribution and republishes it; only real
            // data is merged, saved and made current.
            if(data == null) {
                data = attributionData;
            } else {
                fillMissingFields(data);
                saveCache(context, data);
                attributionData = data;
            }

            notifyResult(data);
        }

        @Override
        public void onConversionDataFail(String error) {
            AttributionResponse.DataBean data = attributionData;
            notifyResult(data);

            // The stored id and result are cleared only after the last known data has been
            // reported.
            if ("attribution_does_not_exist".equals(error)) {
                clearCache(context);
            }
        }
    };

    private void requestAttribution() {
        ThreadManager.getLongPool().execute(new Runnable() {
            @Override
            public void run() {
                Logger.d(TAG, "loadPhoneInfo start");
                // Built on the long pool because buildPhoneInfoJson can wait up to six seconds for
                // the OAID.
                final String infoJson = buildPhoneInfoJson(context, productId, appType);
                Logger.d(TAG, "loadPhoneInfo infoJson=" + infoJson);
                MyFlyerClient.postAttribution(infoJson, attributionListener);
            }
        });
    }

    private void notifyResult(AttributionResponse.DataBean data) {
        if (callback == null) {
            Logger.d(TAG, "callbackResult mCallback is null !!!");
            return;
        }
        // With no data, the callback receives a null id, a null result and success false.
        String id = (data == null) ? null : data.id;
        String result = (data == null) ? null : data.result;
        boolean success = (data != null) && data.isAttributeSuccess();

        Logger.d(TAG, "callbackResult attributionId: " + id + ", appType: " + result + ", success: " + success);
        callback.onResult(id, result, success);
    }

    private void fillMissingFields(AttributionResponse.DataBean data) {
        if (data == null) return;

        // Only a reply without a valid id borrows from the previous attribution: the old id is
        // copied, and the old state too when it was a success and the new one is not. For example,
        // a reply with no id and a failed state that follows a cached success keeps the old id and
        // the successful state.
        if (!data.isIdValid()) {
            final AttributionResponse.DataBean lastData = attributionData;
            if(lastData != null) {
                data.id = lastData.id;
                if(!data.isStateSuccess() && lastData.isStateSuccess()) {
                    data.state = lastData.state;
                }
            }
        }
    }

    public void checkAndRequest() {
        if (context == null) {
            return;
        }

        final int api = android.os.Build.VERSION.SDK_INT;
        // Only API levels 23 through 28 can request here; outside that range the method returns
        // without doing anything.
        if (api < 23 || api >= 29) {
            return;
        }

        // Each remaining check stops the request: an existing successful attribution, an OAID
        // already cached, a missing READ_PHONE_STATE permission, or an empty product id.
        if (attributionData != null && attributionData.isAttributeSuccess()) {
            return;
        }

        if (!TextUtils.isEmpty(OaidProvider.getCachedOaid())) {
            return;
        }
        if (PermissionsChecker.lacksPermissions(context, Manifest.permission.READ_PHONE_STATE)) {
            return;
        }

        if (TextUtils.isEmpty(productId)) {
            return;
        }

        requestAttribution();
    }

    public MyFlyerHelper setProductId(String productId) {
        this.productId = productId;
        return this;
    }

    public MyFlyerHelper setAppType(String appType) {
        this.appType = appType;
        return this;
    }

    public MyFlyerHelper setCallback(ResultCallback callback) {
        this.callback = callback;
        return this;
    }

    /**
     * Keeps the application context rather than the object passed in.
     */
    public MyFlyerHelper init(Application context) {
        this.context = context.getApplicationContext();
        return this;
    }

    public void start() {
        // readCache builds a bean even when nothing was saved, from null strings and state -1, so
        // isIdValid decides between activate and a fresh attribution.
        attributionData = readCache(context);
        if(attributionData != null && attributionData.isIdValid()) {
            //激活
            MyFlyerClient.sendActivate(attributionListener);
        } else {
            //归因
            requestAttribution();
        }
    }

    //==================================
    private String buildPhoneInfoJson(Context context, String productId, String appType) {
        String deviceId = DeviceUtil.getDeviceSerial(context);
        // Blocks up to six seconds waiting for the OAID, or returns the cached one immediately.
        String oaid = OaidProvider.requestOaid(context, 6, TimeUnit.SECONDS);
        String imei = DeviceUtil.getIMEI(context);
        String androidId = DeviceUtil.getAndroidId(context);
        String userAgent = OaidProvider.getUserAgent(context);

        try {
            JSONObject identifierJson = new JSONObject();
            identifierJson.put("imei", imei);
            identifierJson.put("oaid", oaid);
            identifierJson.put("android_id", androidId);
            identifierJson.put("ua", userAgent);
            // MAC and IDFA are always sent as empty strings.
            identifierJson.put("mac", "");
            identifierJson.put("idfa", "");

            JSONObject osJson = new JSONObject();
            osJson.put("version", Build.VERSION.RELEASE);
            osJson.put("lang", LocalEnvUtil.getLocalLanguageCountry());
            osJson.put("type", "1");

            JSONObject deviceJson = new JSONObject();
            deviceJson.put("hash", deviceId);
            deviceJson.put("brand", Build.BRAND);
            deviceJson.put("model", Build.MODEL);

            JSONObject root = new JSONObject();
            root.put("proid", productId);
            root.put("apptype", appType);
            root.put("identifier", identifierJson);
            root.put("os", osJson);
            root.put("device", deviceJson);

            return root.toString();
        } catch (Exception e) {
            Logger.e(e, TAG + " loadPhoneInfo fail");
        }

        return null;
    }

    //==================================
    private AttributionResponse.DataBean readCache(Context context) {
        try {
            SharedPreferences preferences = context.getSharedPreferences(CONFIG_NAME, Context.MODE_PRIVATE);
            final String data = preferences.getString("AttributionIdCache", null);
            final String appType = preferences.getString("AttributionResultCache", null);
            // -1 is the fallback when no state has been stored.
            final int state = preferences.getInt("AttributionStateCache", -1);

            return new AttributionResponse.DataBean(data, appType, state);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    private void saveCache(Context context, AttributionResponse.DataBean att) {
        // Nothing is saved for a null bean or an empty id.
        if (att != null && !TextUtils.isEmpty(att.id)) {
            try {
                SharedPreferences.Editor editor = context.getSharedPreferences(CONFIG_NAME, Context.MODE_PRIVATE).edit();
                editor.putString("AttributionIdCache", att.id);
                editor.putString("AttributionResultCache", att.result);
                editor.putInt("AttributionStateCache", att.state);
                editor.apply();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void clearCache(Context context) {
        try {
            SharedPreferences.Editor editor = context.getSharedPreferences(CONFIG_NAME, Context.MODE_PRIVATE).edit();
            // The state entry is left as it is, so a later read pairs null strings with the old
            // state.
            editor.putString("AttributionIdCache", null);
            editor.putString("AttributionResultCache", null);
            editor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Lazy holder: the instance is created when getInstance first loads this class, and the JVM
     * runs that initialisation only once.
     */
    private static class InstanceHolder {
        @SuppressLint("StaticFieldLeak")
        public static final MyFlyerHelper instance = new MyFlyerHelper();
    }

    public static MyFlyerHelper getInstance() {
        return InstanceHolder.instance;
    }

    private MyFlyerHelper() {
        // do nothing
    }
}
