/*
 * Fetches ad slot configuration from a remote endpoint and hands the parsed result to
 * AdsSlotManager. asyncLoadSlotsInfo builds a GET request with createSlotRequest and enqueues it.
 * On success it runs the body through parseSlotsInfo, which turns the JSON envelope into a
 * SlotsInfo and decodes each slot entry with Gson in toSlotInfo. Each finished request reports a
 * pull status through TrackHelper, and an optional SlotsLoadCallback hears the outcome.
 * parseSlotsInfo is public so AdsSlotManager can parse its bundled configuration the same way.
 */
package app.ads.slot;

import android.text.TextUtils;

import app.ads.AdsManager;

import com.pelnemex.common.DeviceUtil;
import com.pelnemex.common.logger.Logger;
import com.pelnemex.mobile.ads.strategy.bean.SlotInfo;
import com.pelnemex.mobile.ads.strategy.bean.SlotsInfo;
import com.pelnemex.mobile.ads.track.TrackHelper;
import com.pelnemex.tracker.myflyer.MyFlyerClient;
import com.pelnemex.tracker.myflyer.OaidProvider;
import com.google.gson.Gson;

import app.net.http.client.OkHttpFactory;
import app.net.http.client.builder.ParamRequestBuilder;
import app.net.http.client.callback.StringCallback;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class AdsSlotHelper {
    private static String TAG = "AdsSlotHelper";

    public static void loadSlotsInfo() {
        asyncLoadSlotsInfo(null);
    }

    /**
     * When no product id is configured, the callback gets false and the method returns with no
     * network call and no TrackHelper report.
     */
    public static void asyncLoadSlotsInfo(final SlotsLoadCallback callback) {
        final String proId = AdsManager.getInstance().getProId2();
        if (TextUtils.isEmpty(proId)) {
            Logger.d(TAG, "asyncLoadSlotsInfo proId is null.");
            if (callback != null) {
                callback.onResult(false);
            }
            return;
        }

        // The request is enqueued without waiting, so this method returns before either branch
        // below runs.
        createSlotRequest(proId).build().enqueue(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Logger.e(e, "asyncLoadSlotsInfo error");
                if (callback != null) {
                    callback.onResult(false);
                }
                TrackHelper.reportPull(TrackHelper.AdStatus.fail);
            }

            @Override
            public void onSuccess(String response, int id) {
                // Starts as fail so that a null parse result or a thrown exception is reported as
                // a failed pull.
                TrackHelper.AdStatus adStatus = TrackHelper.AdStatus.fail;
                try {
                    SlotsInfo slotsInfo = parseSlotsInfo(response);
                    if (slotsInfo != null) {
                        adStatus = TrackHelper.AdStatus.success;
                        // isNotify is false, so observers of AdsSlotManager are not notified for
                        // this refresh; the manager still writes the new info to its cache.
                        AdsSlotManager.getInstance().updateSlotsInfo(slotsInfo, false);
                    }
                } catch (Exception e) {
                    Logger.e(e, TAG + " asyncLoadSlotsInfo " + proId);
                    adStatus = TrackHelper.AdStatus.fail;
                }
                // The callback gets true whenever the server answered, even when parsing failed;
                // only the tracking status tells a parse failure apart.
                if (callback != null) {
                    callback.onResult(true);
                }
                TrackHelper.reportPull(adStatus);
            }
        });
    }

    /**
     * Builds the GET for /monetizing/slots/<proId> and adds the app version and the two app-type
     * values as parameters.
     */
    private static ParamRequestBuilder createSlotRequest(String proId) {
        String url = MyFlyerClient.buildUrl("/monetizing/slots/" + proId);
        String appVer = DeviceUtil.getVersionName(AdsManager.getContext());
        ParamRequestBuilder requestBuilder = OkHttpFactory.get();
        requestBuilder.url(url);
        requestBuilder.addParam("appver", appVer);
        requestBuilder.addParam("oatype", AdsManager.getInstance().getBuildInAppType2());
        requestBuilder.addParam("aatype", AdsManager.getInstance().getAppType2());
        // The OAID is sent only when one is cached, wrapped as a one-field JSON object in the
        // X-Identity header, e.g. {"oaid":"abc"}.
        String oaid = OaidProvider.getCachedOaid();
        if (!TextUtils.isEmpty(oaid)) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("oaid", oaid);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            requestBuilder.addHeader("X-Identity", jsonObject.toString());
        }

        return requestBuilder;
    }

    /**
     * Returns null for empty input, a status other than 200, a missing slots object or any
     * exception. Returns an empty SlotsInfo when the status is 200 but data or apps is missing.
     */
    public static SlotsInfo parseSlotsInfo(String response) {
        if (TextUtils.isEmpty(response)) {
            return null;
        }

        try {
            JSONObject rootObj = new JSONObject(response);
            int code = rootObj.optInt("status");
            JSONObject dataObj = rootObj.optJSONObject("data");


            if (code == 200) {
                if (dataObj == null) {
                    return new SlotsInfo();
                }
                JSONObject appsObj = dataObj.optJSONObject("apps");
                if (appsObj == null) {
                    return new SlotsInfo();
                }
                // The apps object maps the string keys 1 to 4 onto the four ad app ids; optString
                // turns a missing key into an empty string.
                SlotsInfo.AppsBean appsBean = new SlotsInfo.AppsBean();
                appsBean.setTtAdAppSid(appsObj.optString("1"));
                appsBean.setUnAdAppSid(appsObj.optString("2"));
                appsBean.setBdAdAppSid(appsObj.optString("3"));
                appsBean.setKsAdAppSid(appsObj.optString("4"));
                SlotsInfo slotsInfo = new SlotsInfo();
                slotsInfo.setApps(appsBean);
                // When data has apps but no slots object, control falls through to return null and
                // the parsed apps are discarded.
                JSONObject slotsObj = dataObj.optJSONObject("slots");
                if (slotsObj != null) {
                    Map<String, SlotInfo> slots = new HashMap<>();
                    Iterator<String> keyIter = slotsObj.keys();
                    String key;
                    while (keyIter.hasNext()) {
                        key = keyIter.next();
                        // Each slot value is read back as a JSON string and reparsed by Gson, and
                        // its key becomes the slot's ad id. An entry that fails to decode is
                        // skipped, and the rest of the parse continues.
                        String value = slotsObj.optString(key);
                        SlotInfo slotInfo = toSlotInfo(key, value);
                        if (slotInfo != null) {
                            slots.put(key, slotInfo);
                        }
                    }
                    slotsInfo.setSlots(slots);

                    return slotsInfo;
                }
            }
        } catch (Exception e) {
            Logger.e(e, TAG + " parseResponse exception ");
        }
        return null;
    }

    /**
     * Returns null on any Gson failure, including a null result from fromJson, since setAdId on
     * null throws and is caught here.
     */
    private static SlotInfo toSlotInfo(String adId, String jsonStr) {
        try {
            SlotInfo slotInfo = new Gson().fromJson(jsonStr, SlotInfo.class);
            slotInfo.setAdId(adId);
            return slotInfo;
        } catch (Exception e) {
            Logger.e(e, TAG + " toSlotInfo exception ");
            return null;
        }
    }

    /**
     * Receives false when the load could not start or the request failed, and true once any
     * response arrived.
     */
    public interface SlotsLoadCallback {
        void onResult(boolean isSuccess);
    }
}
