/*
 * Loads the store's product data and caches it. requestProducts sends a GET to the store-products
 * URL with the current user's identity token as bearer authorization and a language parameter
 * taken from VipInfoCache. loadProductInfo's callback parses the reply; when status equals "200"
 * it passes the data object to ProductDataCache, which replaces the stored product and notifies
 * observers.
 */
package app.vip.network;

import android.util.Log;

import com.pelnemex.common.LocalEnvUtil;
import com.pelnemex.common.logger.Logger;

import app.vip.api.StoreProductsUrl;
import app.vip.cache.ProductDataCache;
import app.vip.cache.UserInfoCache;

import app.net.http.client.OkHttpFactory;
import app.net.http.client.builder.ParamRequestBuilder;
import app.net.http.client.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONObject;

public class VipProductLoader {

    private static String logTag = "VipProductUtil";



    public static void loadProductInfo() {
        requestProducts(new StringCallback() {
            @Override
            public void onError(Call call, Exception exception, int id) {
                // Errors are only logged, and the cached product stays as it was.
                Logger.e(exception, "loadCoinProductInfo");
            }

            @Override
            public void onSuccess(String result, int id) {
                if (result == null) {
                    return;
                }
                try {
                    JSONObject json = new JSONObject(result);
                    // optString turns a numeric 200 into "200" as well, so both number and string
                    // statuses match; any other status is ignored.
                    if ("200".equals(json.optString("status"))) {
                        JSONObject object = json.optJSONObject("data");
                        if (object != null) {
                            ProductDataCache.getInstance().setProductJson(object.toString());
                        }
                    }
                } catch (Exception e) {
                    Logger.e(logTag, e.toString());
                    e.printStackTrace();
                }
            }
        });
    }



    public static void requestProducts(StringCallback callback) {
        String url = StoreProductsUrl.getStoreProductsUrl();
        ParamRequestBuilder paramBuilder = OkHttpFactory.get();
        paramBuilder.url(url);
        Log.e(logTag,"Bearer <hidden>");
        // Needs a logged-in user: UserInfoCache must already hold a UserInfo, or getIdentity_token
        // is called on null.
        paramBuilder.addHeader("authorization","Bearer " + UserInfoCache.getInstance().getUserInfo().getIdentity_token());
        LocalEnvUtil.isCN();
        // The language parameter is always the fixed value from VipInfoCache.getLanguage.
        paramBuilder.addParam("language", VipInfoCache.getLanguage());
        paramBuilder.build().enqueue(callback);
    }
}
