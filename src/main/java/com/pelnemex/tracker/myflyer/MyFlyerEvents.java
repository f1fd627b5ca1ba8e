/*
 * Convenience entry points that fire the checkout, purchase and register events through
 * MyFlyerClient without a callback.
 */
package com.pelnemex.tracker.myflyer;

import java.util.HashMap;
import java.util.Map;

public class MyFlyerEvents {
    public static void trackCheckout() {
        MyFlyerClient.sendEvent(MyFlyerClient.ActionEvent.checkout);
    }

    public static void trackPurchase() {
        // The map stays empty, so getParamJson sends the purchase action with no data object.
        Map<String, Object> map = new HashMap<>();

        MyFlyerClient.sendEventWithData(MyFlyerClient.ActionEvent.purchase, map);
    }

    public static void trackRegister() {
        MyFlyerClient.sendEvent(MyFlyerClient.ActionEvent.register);
    }
}
