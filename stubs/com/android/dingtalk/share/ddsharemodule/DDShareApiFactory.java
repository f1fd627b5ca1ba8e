// Stand-in for DingTalk's share/auth SDK (ddsharemodule, not served): DDShareApiFactory.
package com.android.dingtalk.share.ddsharemodule;

import android.content.Context;

public class DDShareApiFactory {
    public static IDDShareApi createDDShareApi(Context context, String appId, boolean checkSignature) {
        return new DDShareApi(context, appId);
    }
}
