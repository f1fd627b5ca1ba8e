/*
 * Builds the body of the VIP pull request. It creates a JSON object with the device id, platform,
 * user id, app type and fixed product fields, then passes its text through CryptoUtil.encrypt.
 * Returns null if a JSONException occurs while the object is built.
 */
package app.vip.api;

import android.util.Log;

import com.pelnemex.api.bean.UserInfo;
import com.pelnemex.baselib.init.GlobalApplication;
import com.pelnemex.common.DeviceUtil;
import com.pelnemex.common.business.api.AppConfig;

import org.json.JSONException;
import org.json.JSONObject;

public class VipRequestBuilder {

    public static String buildVipRequestData(UserInfo info) {
        JSONObject json;
        try {
            System.currentTimeMillis();

            json = new JSONObject();
            json.put("device_hash", DeviceUtil.getNewDeviceId(GlobalApplication.getContext()));
            json.put("platform", "android");
            // info and its nested user object must be non-null; a NullPointerException here is not
            // caught by the JSONException handler.
            json.put("user_id", info.getUserInfo().getUser_id());

            json.put("app_type", AppConfig.meta().getAppType());
            // The same product id 442 appears in the store-products URL path.
            json.put("product_id", "442");
            json.put("product_name","Android DeskKit");
            Log.e("getVipRequestData",json.toString());
            // The request body is sent encrypted
            return app.crypto.CryptoUtil.encrypt(json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
}
