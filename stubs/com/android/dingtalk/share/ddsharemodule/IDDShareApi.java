// Stand-in for DingTalk's share/auth SDK (ddsharemodule, not served): IDDShareApi.
package com.android.dingtalk.share.ddsharemodule;

import android.content.Intent;

import com.android.dingtalk.share.ddsharemodule.message.BaseReq;

public interface IDDShareApi {
    boolean handleIntent(Intent intent, IDDAPIEventHandler handler);

    boolean sendReq(BaseReq req);

    boolean isDDAppInstalled();
}
