// Stand-in for the QQ open SDK (com.tencent.tauth, qqopensdk, not served): Tencent. QQ is not installed here and there
// is no web sign-in, so login answers as when the user cancels, unless a test's own call or the start
// command's signin:qq=NAME step hands it the login answer with setLoginResponse.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.json.JSONObject;

public class Tencent {
    private static JSONObject loginResponse;
    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    /** Test hook: the answer the QQ sign-in would give ({"access_token", "openid", ...}). */
    public static void setLoginResponse(JSONObject response) {
        loginResponse = response;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public String getAppId() {
        return appId;
    }

    public int login(Activity activity, String scope, IUiListener listener) {
        JSONObject response = loginResponse;
        loginResponse = null;
        if (response == null) {
            listener.onCancel();
        } else {
            listener.onComplete(response);
        }
        return 0;
    }

    /**
     * Always false here, and the listener is never called, since login has already answered.
     */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }
}
