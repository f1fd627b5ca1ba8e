/*
 * Entry activity that receives the share SDK's callback intent and passes it to the SDK with
 * itself as the event handler. It turns login authorization responses into a result for the shared
 * DingDingLoginHelper singleton. Once the SDK has parsed the intent it calls onResp, and the
 * activity then finishes, so it lives for a single callback. Responses that are not authorization
 * responses go to the overridable handleOtherResp hook.
 */
package com.pelnemex.auth.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.android.dingtalk.share.ddsharemodule.DDShareApiFactory;
import com.android.dingtalk.share.ddsharemodule.IDDAPIEventHandler;
import com.android.dingtalk.share.ddsharemodule.IDDShareApi;
import com.android.dingtalk.share.ddsharemodule.message.BaseReq;
import com.android.dingtalk.share.ddsharemodule.message.BaseResp;
import com.android.dingtalk.share.ddsharemodule.message.SendAuth;

import login.wechat.DingDingLoginHelper;
import app.account.util.AppConfigLoader;

public class DDShareBaseActivity extends Activity implements IDDAPIEventHandler {
    String tag = "DDShareBaseActivity";
    private IDDShareApi ddShareApi;
    private DingDingLoginHelper authResultHandler = DingDingLoginHelper.INSTANCE;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Any exception from creating the api or parsing the launch intent is printed and
            // swallowed.
            ddShareApi = DDShareApiFactory.createDDShareApi(this, AppConfigLoader.AccountIds.dingTalkId,false);
            ddShareApi.handleIntent(getIntent(), this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest callback before the SDK parses it.
        setIntent(intent);
        ddShareApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp resp) {
        // Type 1 responses close the activity without reporting anything to the login helper.
        if (resp.getType() == 1) {
            finish();
            return;
        }
        int errCode = resp.mErrCode;
        String errMsg = resp.mErrStr;
        Log.d(tag, "DDShareBaseActivity errMsg:" + errMsg + "errCode:" + errCode);

        if (resp.getType() == 100 && resp instanceof SendAuth.Resp) {
            SendAuth.Resp sendAuthResp = (SendAuth.Resp) resp;
            // errCode -2 reports a cancel with code 1 and the error text; -1 reports nothing; 0
            // reports RESULT_OK with the auth code; any other code reports RESULT_OK carrying that
            // code and the SDK's error text.
            switch (errCode) {
                case -2:
                    // 用户取消授权
                    Intent cancelintent = new Intent();
                    cancelintent.putExtra("extra_error_message_key", errMsg);
                    authResultHandler.setOnActivityResult(Activity.RESULT_CANCELED, 1, cancelintent);
                    break;
                case -1:
                    // 不回传结果
                    break;
                case 0:
                    String code = sendAuthResp.code;
                    // 授权成功
                    Intent okinetent = new Intent();
                    okinetent.putExtra("extra_code_key", code);
                    authResultHandler.setOnActivityResult(Activity.RESULT_OK, errCode, okinetent);
                    break;
                default:
                    Intent sendIntent = new Intent();
                    sendIntent.putExtra("extra_error_message_key", errMsg);
                    authResultHandler.setOnActivityResult(Activity.RESULT_OK, errCode, sendIntent);
                    break;
            }
        } else {
            handleOtherResp(resp);
        }
        finish();
    }

    /**
     * Subclasses override this to handle responses that are not authorization responses; onResp
     * still finishes the activity afterwards.
     */
    protected void handleOtherResp(BaseResp resp) {
        return;
    }
}
