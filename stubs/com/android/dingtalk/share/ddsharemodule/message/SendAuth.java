// Stand-in for DingTalk's share/auth SDK (ddsharemodule, not served): message.SendAuth.
package com.android.dingtalk.share.ddsharemodule.message;

public class SendAuth {
    public static class Req extends BaseReq {
        public static final String SNS_LOGIN = "sns_login";
        public String scope;
        public String state;

        @Override
        public int getType() {
            return 100;
        }
    }

    public static class Resp extends BaseResp {
        public String code;
        public String state;

        @Override
        public int getType() {
            return 100;
        }
    }
}
