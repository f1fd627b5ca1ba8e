/*
 * Static helpers that send AppsFlyer in-app events through the AppsFlyerLib singleton, using fixed
 * af_ event names for purchase, first install, add to cart, registration and checkout, and
 * caller-given names for custom events.
 */
package com.pelnemex.tracker.appsflyer;

import android.content.Context;

import androidx.annotation.Nullable;

import com.appsflyer.AppsFlyerLib;

import java.util.HashMap;
import java.util.Map;

public class AppsFlyerEvents {
    /**
     * 购买事件
     */
    public static void logPurchase(Context mActivity) {
        HashMap<String, Object> eventValue = new HashMap<>();
        // The value map is empty, so only the event name is sent.
        AppsFlyerLib.getInstance().logEvent(mActivity, "af_purchase", eventValue);
    }


    /**
     * 第一次打开app事件
     */
    public static void logFirstInstall(Context mActivity) {
        HashMap<String, Object> eventValue = new HashMap<>();
        AppsFlyerLib.getInstance().logEvent(mActivity, "af_first_install", eventValue);
    }


    /**
     * 添加到购物车事件
     */
    public static void logAddToCart(Context mActivity, @Nullable String contentType, @Nullable String currency) {
        Map<String, Object> eventValues = new HashMap<>();
        // Null arguments go into the map as null values, since HashMap accepts them.
        eventValues.put("af_content_type", contentType);
        eventValues.put("af_currency", currency);
        AppsFlyerLib.getInstance().logEvent(mActivity, "af_add_to_cart", eventValues);
    }


    /**
     * 注册事件
     */
    public static void logCompleteRegistration(Context mActivity) {
        HashMap<String, Object> eventValue = new HashMap<>();
        AppsFlyerLib.getInstance().logEvent(mActivity, "af_complete_registration", eventValue);
    }


    /**
     * 提交订单事件
     */
    public static void logCheckoutEvent(Context mActivity, String id, String currency, float value) {
        Map<String, Object> eventValues = new HashMap<>();
        eventValues.put("af_content_id", id);
        eventValues.put("af_currency", currency);
        // The float is boxed to Float under af_price, while the id and currency are stored as
        // given.
        eventValues.put("af_price", value);
        AppsFlyerLib.getInstance().logEvent(mActivity, "af_initiated_checkout", eventValues);
    }


    /**
     * 自定义普通事件
     */
    public static void logEvent(Context mActivity, String eventName) {
        // Passes null instead of an empty map for events without values.
        AppsFlyerLib.getInstance().logEvent(mActivity, eventName, null);
    }

    /**
     * 自定义事件 带属性值
     */
    public static void logEventWithParams(Context mActivity, String eventName, Map<String, Object> eventValues) {
        // The caller's map is passed straight through to the SDK.
        AppsFlyerLib.getInstance().logEvent(mActivity, eventName, eventValues);
    }
}
