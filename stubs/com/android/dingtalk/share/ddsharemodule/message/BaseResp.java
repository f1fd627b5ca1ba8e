// Stand-in for DingTalk's share/auth SDK (ddsharemodule, not served): message.BaseResp.
package com.android.dingtalk.share.ddsharemodule.message;

public class BaseResp {
    public int mErrCode;
    public String mErrStr;
    public String mTransaction;

    public int getType() {
        return 1;
    }
}
