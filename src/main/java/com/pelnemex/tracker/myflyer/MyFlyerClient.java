/*
 * Talks to the attribution service with JSON POSTs. postAttribution sends device information to
 * the client attributions endpoint on a single-thread pool named by TAG. The sendEvent variants
 * look up the cached attribution id from MyFlyerHelper and post an action, with optional data, to
 * that id's endpoint on the long pool. Both paths run the request synchronously on their worker
 * thread, parse the body with Gson and pass the result through dispatchResult, so callbacks fire
 * on a background thread; any exception becomes onConversionDataFail(null).
 */
package com.pelnemex.tracker.myflyer;

import android.text.TextUtils;

import com.pelnemex.common.Thread.ThreadManager;
import com.pelnemex.common.business.cache.CommonTestConfig;
import com.pelnemex.common.logger.Logger;
import com.pelnemex.tracker.bean.AttributionResponse;
import com.google.gson.Gson;

import app.net.http.client.OkHttpFactory;
import app.net.http.client.builder.PostRequestBuilder;

import java.util.Iterator;
import java.util.Map;

import okhttp3.Response;

import org.json.JSONObject;

public class MyFlyerClient {
    private static final String TAG = "MyFlyerClient";

    /**
     * Builds an object holding the action name and adds a nested data object only for a non-null,
     * non-empty map; for example, purchase with an empty map yields just the action. Returns null
     * if JSONObject rejects a value, which doSendEvent treats as a failure.
     */
    private static String getParamJson(ActionEvent wxAction, Map<String, Object> wxData) {
        try {
            JSONObject json = new JSONObject();
            json.put("action", wxAction.name());
            //增加data
            if (wxData != null && wxData.size() > 0) {
                JSONObject dataJson = new JSONObject();
                Iterator<String> iterator = wxData.keySet().iterator();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    dataJson.put(key, wxData.get(key));
                }
                json.put("data", dataJson);
            }
            return json.toString();
        } catch (Exception e) {
            Logger.d(TAG, "getParamJson fail:" + e.getMessage());
        }
        return null;
    }

    public enum ActionEvent {
        activate, register, login, cart, checkout, purchase
    }

    /**
     * Appends path to the configured flyer base URL, or to the built-in base when the configured
     * one is empty; no separator is added, so path must start with a slash.
     */
    public static String buildUrl(String path) {
        String flyerUrl = CommonTestConfig.urlPrefix().getFlyerUrl();
        return (TextUtils.isEmpty(flyerUrl) ? "https://api.example/base/flyer" : flyerUrl) + path;
    }

    //==========================================
    //激活
    public static void sendActivate(ClientCallback listener) {
        // Activation is an ordinary event with no data, so it needs a valid cached attribution id
        // just like the other events.
        sendEventWithCallback(ActionEvent.activate, null, listener);
    }

    //==========================================
    //归因(phoneinfo)
    public interface ClientCallback {
        void onConversionSuccess(AttributionResponse.DataBean data);

        void onConversionDataFail(String error);
    }

    public static void postAttribution(final String json, ClientCallback listener) {
        postAttributionAsync(json, listener);
    }

    private static void postAttributionAsync(final String json, final ClientCallback callback) {
        // Runs the blocking request off the caller's thread on the pool obtained for TAG.
        ThreadManager.getSinglePool(TAG).execute(new Runnable() {
            @Override
            public void run() {
                doPostAttribution(json, callback);
            }
        });
    }

    private static void doPostAttribution(String json, ClientCallback callback) {
        String url = MyFlyerClient.buildUrl("/attributions/client");
        PostRequestBuilder postBuilder = OkHttpFactory.postString();
        postBuilder.url(url);
        postBuilder.content(json);
        String responseStr = null;
        try {
            Response response = postBuilder.build().execute();
            // Reading the body can throw, and a null body throws here too; both cases land in the
            // catch, which logs whatever string was read so far.
            responseStr = response.body().string();

            Gson gson = new Gson();
            AttributionResponse resp = gson.fromJson(responseStr, AttributionResponse.class);
            Logger.d(TAG, "postAttribution response: " + responseStr);
            dispatchResult(resp, callback);
        } catch (Exception e) {
            Logger.e(e, TAG + " postAttribution fail: " + responseStr);
            if (callback != null) {
                callback.onConversionDataFail(null);
            }
        }
    }

    //==========================================
    public static void sendEvent(ActionEvent wxAction) {
        sendEventAsync(wxAction, null, null);
    }

    public static void sendEventWithData(ActionEvent wxAction, Map<String, Object> wxData) {
        sendEventAsync(wxAction, wxData, null);
    }

    public static void sendEventWithCallback(ActionEvent wxAction, Map<String, Object> wxData, ClientCallback callback) {
        sendEventAsync(wxAction, wxData, callback);
    }

    /**
     * Hands the work to the long pool so the public send methods return at once; the callback, if
     * any, is later invoked on that worker thread.
     */
    private static void sendEventAsync(final ActionEvent wxAction, final Map<String, Object> wxData, final ClientCallback callback) {
        ThreadManager.getLongPool().execute(new Runnable() {
            @Override
            public void run() {
                doSendEvent(wxAction, wxData, callback);
            }
        });
    }

    private static void doSendEvent(ActionEvent wxAction, Map<String, Object> wxData, ClientCallback callback) {
        AttributionResponse.DataBean attributionData = MyFlyerHelper.getInstance().getAttributionData();
        // Without a cached attribution whose id is valid there is no endpoint to post to, so the
        // call fails immediately with a null error.
        if (attributionData == null || !attributionData.isIdValid()) {
            if (callback != null) {
                callback.onConversionDataFail(null);
            }
            return;
        }

        String id = attributionData.id;
        String jsonParam = getParamJson(wxAction, wxData);
        // A null string from getParamJson means the payload could not be built, so failure is
        // reported instead of posting.
        if (TextUtils.isEmpty(jsonParam)) {
            if (callback != null) {
                callback.onConversionDataFail(null);
            }
            return;
        }
        Logger.d(TAG, "postEvent action: " + jsonParam);

        // MyFlyer.Event + ID
        String url = MyFlyerClient.buildUrl("/attributions/client/" + id);
        PostRequestBuilder postBuilder = OkHttpFactory.postString();
        postBuilder.url(url);
        postBuilder.content(jsonParam);
        String responseStr = null;
        try {
            Response response = postBuilder.build().execute();
            responseStr = response.body().string();

            Gson gson = new Gson();
            AttributionResponse resp = gson.fromJson(responseStr, AttributionResponse.class);
            Logger.d(TAG, "postEvent response: " + responseStr);
            dispatchResult(resp, callback);
        } catch (Exception e) {
            Logger.e(e, TAG + " postEvent fail: " + responseStr);
            if (callback != null) {
                callback.onConversionDataFail(null);
            }
        }
    }

    /**
     * A null body or an unparseable response counts as a failure. Status 402 maps to
     * "attribution_does_not_exist", which tells the helper to drop its cache. Status 1 or 200
     * counts as success, even with null data; any other status is a failure.
     */
    private static void dispatchResult(AttributionResponse response, ClientCallback callback) {
        // With no callback the parsed response is simply discarded.
        if (callback == null) {
            return;
        }

        if (response == null) {
            callback.onConversionDataFail(null);
        } else {
            if (response.status == 402) {
                callback.onConversionDataFail("attribution_does_not_exist");
            } else if (response.isRequestSuccess()) {
                callback.onConversionSuccess(response.data);
            } else {
                callback.onConversionDataFail(null);
            }
        }
    }
}
