/*
 * Entry activity that hands its launch intent, and any later intent, to the SDK, which calls back
 * onReq or onResp. onResp first asks the interceptResp hook, so a subclass that returns true takes
 * over the response. Otherwise handleResp maps the result code into a result for the shared
 * WechatLoginManager singleton and finishes the activity.
 */
package com.pelnemex.auth.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import login.wechat.WechatLoginManager;
import app.account.util.AppConfigLoader;

public class WXEntryBaseActivity extends Activity implements IWXAPIEventHandler {
    String tag = "WXEntryBaseActivity";
    private IWXAPI wxApi;
    private WechatLoginManager authResultHandler = WechatLoginManager.INSTANCE;
    @Override
    public void onReq(BaseReq baseReq) {
        Log.i(tag, baseReq.toString());
    }

    @Override
    public void onResp(BaseResp resp) {
        if (interceptResp(resp)) return;
        handleResp(resp);
    }

    /**
     * By default every response goes on to handleResp.
     */
    protected boolean interceptResp(BaseResp resp) {
        return false;
    }

    protected void handleResp(BaseResp resp) {
        String result = "";
        // Only authorization responses supply the error text; for other responses it stays an
        // empty string.
        if(resp instanceof SendAuth.Resp){
            result = resp.errStr;
        }
        switch (resp.errCode) {
            // Success passes the auth code; cancel reports RESULT_CANCELED with code 1; every
            // other code reports RESULT_OK with that code and the error text, so a listener has to
            // read the code, not only the result.
            case BaseResp.ErrCode.ERR_OK:
                String code = ((SendAuth.Resp) resp).code;
                Log.d(tag, "ERR_OK");
                Intent okinent = new Intent();
                okinent.putExtra("extra_code_key", code);
                authResultHandler.setOnActivityResult(Activity.RESULT_OK, resp.errCode, okinent);
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                Log.d(tag, "ERR_USER_CANCEL");
                Intent cancelinent = new Intent();
                cancelinent.putExtra("extra_error_message_key", result);
                authResultHandler.setOnActivityResult(Activity.RESULT_CANCELED, 1, cancelinent);
                finish();
                break;
            default:
                Log.d(tag, "ERR_AUTH_DENIED");
                Intent sendIntent = new Intent();
                sendIntent.putExtra("extra_error_message_key", result);
                authResultHandler.setOnActivityResult(Activity.RESULT_OK, resp.errCode, sendIntent);
                finish();
                break;
        }
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wxApi = WXAPIFactory.createWXAPI(this, AppConfigLoader.AccountIds.wechatId, false);
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Updates getIntent so that it matches the intent now being handled.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

}
