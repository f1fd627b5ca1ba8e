// Stand-in for DingTalk's share/auth SDK (ddsharemodule, not served): message.BaseReq.
package com.android.dingtalk.share.ddsharemodule.message;

public abstract class BaseReq {
    public String mTransaction;

    public abstract int getType();
}
