// Stand-in for DingTalk's share/auth SDK (ddsharemodule, not served): the API object DDShareApiFactory makes. A request
// counts as sent only when DingTalk is installed (the start command's install: step); a callback intent carrying the
// SDK's extras is handed to the handler. No answer comes unless a test or the start command's signin:dingtalk=CODE
// step opens the app's entry activity with one.
package com.android.dingtalk.share.ddsharemodule;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.android.dingtalk.share.ddsharemodule.message.BaseReq;
import com.android.dingtalk.share.ddsharemodule.message.BaseResp;
import com.android.dingtalk.share.ddsharemodule.message.SendAuth;

class DDShareApi implements IDDShareApi {
    static final String EXTRA_TYPE = "_ddshare_type";
    static final String EXTRA_ERR_CODE = "_ddshare_errcode";
    static final String EXTRA_ERR_STR = "_ddshare_errstr";
    static final String EXTRA_CODE = "_ddshare_code";

    private final Context context;
    private final String appId;

    DDShareApi(Context context, String appId) {
        this.context = context;
        this.appId = appId;
    }

    @Override
    public boolean handleIntent(Intent intent, IDDAPIEventHandler handler) {
        if (intent == null || !intent.hasExtra(EXTRA_TYPE)) {
            return false;
        }
        int type = intent.getIntExtra(EXTRA_TYPE, 0);
        BaseResp resp = type == 100 ? new SendAuth.Resp() : new BaseResp();
        resp.mErrCode = intent.getIntExtra(EXTRA_ERR_CODE, 0);
        resp.mErrStr = intent.getStringExtra(EXTRA_ERR_STR);
        if (resp instanceof SendAuth.Resp) {
            ((SendAuth.Resp) resp).code = intent.getStringExtra(EXTRA_CODE);
        }
        handler.onResp(resp);
        return true;
    }

    @Override
    public boolean sendReq(BaseReq req) {
        // req is never sent and no app is opened, unlike DingTalk's sendReq, which hands the
        // request to DingTalk.
        return isDDAppInstalled() && appId != null;
    }

    @Override
    public boolean isDDAppInstalled() {
        try {
            context.getPackageManager().getPackageInfo("com.alibaba.android.rimet", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
