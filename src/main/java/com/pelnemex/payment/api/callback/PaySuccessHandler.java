package com.pelnemex.payment.api.callback;

import com.pelnemex.api.bean.UserInfo;
import com.pelnemex.common.event.LiveEventBus;

import java.util.HashMap;
import java.util.Map;

import app.vip.cache.UserInfoCache;
import app.vip.network.VipInfoLoader;

/**
 * Runs after a payment is confirmed: reloads the user's VIP record and posts the purchase
 * conversion that AppsflyerLogic observes.
 */
public class PaySuccessHandler {
    public static void onPaySuccess() {
        UserInfo userInfo = UserInfoCache.getInstance().getUserInfo();
        if (userInfo != null) {
            VipInfoLoader.loadVipInfo(userInfo);
        }
        Map<String, String> conversion = new HashMap<>();
        LiveEventBus.get().with("flyer_conversion_purchase", Map.class).postValue(conversion);
    }
}
