/*
 * Resolves the payment server's base address and appends endpoint paths to it. The order helper
 * builds all its request URLs through buildPaymentUrl, and the base is looked up again on each
 * call.
 */
package app.payment.order;

import android.text.TextUtils;

import com.pelnemex.common.business.api.AppConfig;
import com.pelnemex.common.business.cache.CommonTestConfig;

import app.pay.PayConfig;

public class PaymentUrls {
    
    /**
     * 获取支付 BaseURL：优先使用测试配置中的地址，其次测试环境地址，
     * 再按是否国内发行区分正式地址
     *
     * @return Payment BaseURL
     */
    public static String getPaymentBaseUrl() {
        String value = CommonTestConfig.urlPrefix().getPaymentUrl();
        if (!TextUtils.isEmpty(value)) {
            return value;
        }

        boolean isTest = PayConfig.getInstance().isTest();
        if (isTest) {
            return "https://dev.pay-gateway.example/base/payment";
        }

        return AppConfig.distribution().isMainland() ? "https://cn.pay-gateway.example/base/payment" : "https://pay-gateway.example/base/payment";
    }

    /**
     * Plain concatenation, so path must start with a slash, e.g. "/transactions/abc".
     */
    public static String buildPaymentUrl(String path) {
        return getPaymentBaseUrl() + path;
    }

}
