package com.pelnemex.payment.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.pelnemex.common.logger.Logger;
import com.pelnemex.payment.api.callback.PayCallbackManager;
import com.pelnemex.payment.api.callback.PaySuccessHandler;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.pay.logic.WeChatPayLogic;

/**
 * Receives WeChat's answer to the PayReq that WeChatPayLogic sent; the app's
 * {@code <package>.wxapi.WXPayEntryActivity} extends it. A paid answer runs PaySuccessHandler, a
 * failed one tells the WeChat listener.
 */
public class WXPayEntryBaseActivity extends Activity implements IWXAPIEventHandler {
    private static WeChatPayLogic.PayParams orderInfo;
    private IWXAPI api;

    public static void setOrderInfo(WeChatPayLogic.PayParams params) {
        orderInfo = params;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // PayParams.subject holds the WeChat app id the order was made for.
        api = WXAPIFactory.createWXAPI(this, orderInfo != null ? orderInfo.getSubject() : null);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            Logger.d("WXPayEntry", "onResp errCode=" + resp.errCode + ", transaction="
                    + (orderInfo != null ? orderInfo.getTransactionId() : null));
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                PaySuccessHandler.onPaySuccess();
            } else if (resp.errCode != BaseResp.ErrCode.ERR_USER_CANCEL) {
                PayCallbackManager.PayListener listener = PayCallbackManager.getInstance().getWeChatListener();
                if (listener != null) {
                    listener.onFail();
                }
            }
            orderInfo = null;
        }
        finish();
    }
}
