// Stand-in for the Alipay SDK's com.alipay.sdk.app.PayTask (no registry serves it): the Alipay app is
// not there to pay, so payV2 answers as the SDK does when the user cancels: resultStatus "6001".
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    public PayTask(Activity activity) {
    }

    /**
     * Both arguments are ignored and the call returns at once, whereas Alipay's payV2 runs the
     * payment and waits for it.
     */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "用户中途取消");
        return result;
    }
}
