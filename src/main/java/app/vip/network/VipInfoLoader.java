/*
 * Fetches the user's VIP status and stores it. requestVipInfo posts the body from
 * VipRequestBuilder to the pull endpoint with a bearer token, a signature header and a text/plain
 * content type. loadVipInfo's callback decrypts the reply; on status 200 with a data object it
 * hands that object to VipInfoCache, which saves it and notifies observers. Network errors and
 * parse failures are only logged, leaving the cached status unchanged.
 */
package app.vip.network;

import android.text.TextUtils;

import com.pelnemex.api.bean.UserInfo;
import com.pelnemex.common.business.cache.CommonTestConfig;
import com.pelnemex.common.logger.Logger;

import app.vip.api.VipRequestBuilder;

import app.net.http.client.OkHttpFactory;
import app.net.http.client.builder.PostRequestBuilder;
import app.net.http.client.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONObject;

public class VipInfoLoader {

    private static String logTag = "VipUtil";

    public static void loadVipInfo(UserInfo userInfo) {
        requestVipInfo(userInfo, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Logger.e(e, logTag + " loadVipInfo onError: ");
            }

            @Override
            public void onSuccess(String response, int id) {
                if (response == null) return;
                try {
                    String decrypted = app.crypto.CryptoUtil.decrypt(response);
                    Logger.e(logTag, " loadVipInfo: " + decrypted);

                    JSONObject json = new JSONObject(decrypted);
                    // optInt also accepts the numeric string "200"; a missing status gives 0, and
                    // the reply is ignored.
                    if (json.optInt("status") == 200) {
                        JSONObject object = json.optJSONObject("data");
                        if (object != null) {
                            VipInfoCache.getInstance().setVipInfoJson(object.toString());
                        }
                    }

                } catch (Exception e) {
                    Logger.e(logTag, "解析错误");
                    Logger.e(logTag, e.toString());
                    e.printStackTrace();
                }
            }
        });
    }

    public static void requestVipInfo(UserInfo userInfo, StringCallback callback) {
        if (userInfo == null) {
            Logger.e(logTag, " loadVipInfo UserInfo is null.");
            return;
        }
        String restApi = "base/vip/client/pull";
        // The override prefix is concatenated directly with the path, adding no separator, so it
        // must end with '/'.
        String url = "https://gw.service.example/".concat(restApi);
        String vipPullUrl = CommonTestConfig.urlPrefix().getVipPullUrl();
        if (!TextUtils.isEmpty(vipPullUrl)) {
            url = vipPullUrl.concat(restApi);
        }
        PostRequestBuilder post = OkHttpFactory.postString();
        post.url(url);
        // Built before signing because the signature covers the same body string that is later
        // sent as content.
        String json = VipRequestBuilder.buildVipRequestData(userInfo);
        post.addHeader("Authorization", "Bearer " + userInfo.getIdentity_token());
        post.addHeader("Content-Type", "text/plain");
        // Signature over the url, method and encrypted body
        String x = app.crypto.CryptoUtil.sign(url, "POST", json);
        post.addHeader("X-Encrypt", x);
        post.content(json);
        // enqueue sends the request asynchronously, and the callback runs once the response or
        // error arrives.
        post.build().enqueue(callback);
    }
}
