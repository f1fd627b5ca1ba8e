package app.vip.network;

import android.text.TextUtils;

import com.pelnemex.api.bean.UserInfo;
import com.pelnemex.common.business.cache.CommonTestConfig;
import com.pelnemex.common.logger.Logger;

import app.vip.api.VipRequestBuilder;

import g.i.a.a.b.e_2;

import okhttp3.Call;

import org.json.JSONObject;

public class VipInfoLoader {

    private static String logTag = "VipUtil";

    /**
     * The reply is decrypted before parsing; on success it replaces the cached VIP record and
     * notifies observers.
     */
    public static void loadVipInfo(UserInfo userInfo) {
        requestVipInfo(userInfo, new g.i.a.a.c.c() {
            @Override
            public void d(Call call, Exception e, int id) {
                Logger.e(e, logTag + " loadVipInfo onError: ");
            }

            @Override
            public void e(String response, int id) {
                if (response == null) return;
                try {
                    String decrypted = app.crypto.CryptoUtil.decrypt(response);
                    Logger.e(logTag, " loadVipInfo: " + decrypted);

                    JSONObject json = new JSONObject(decrypted);
                    // optInt accepts both numeric 200 and the string "200".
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

    /**
     * A null user returns without calling the callback at all.
     */
    public static void requestVipInfo(UserInfo userInfo, g.i.a.a.c.a callback) {
        if (userInfo == null) {
            Logger.e(logTag, " loadVipInfo UserInfo is null.");
            return;
        }
        String restApi = "base/vip/client/pull";
        String url = "https://gw.service.example/".concat(restApi);
        String vipPullUrl = CommonTestConfig.urlPrefix().getVipPullUrl();
        if (!TextUtils.isEmpty(vipPullUrl)) {
            url = vipPullUrl.concat(restApi);
        }
        g.i.a.a.b.b builder = g.i.a.a.a.h();
        builder.c(url);
        e_2 post = (e_2) builder;
        // The body is built before the headers because the signature below covers it.
        String json = VipRequestBuilder.buildVipRequestData(userInfo);
        post.a("Authorization", "Bearer " + userInfo.getIdentity_token());
        // text/plain because the body is the encrypted string, not raw JSON.
        post.a("Content-Type", "text/plain");
        // Signature over the url, method and encrypted body
        String x = app.crypto.CryptoUtil.sign(url, "POST", json);
        post.a("X-Encrypt", x);
        post.e(json);
        post.d().c(callback);
    }
}
