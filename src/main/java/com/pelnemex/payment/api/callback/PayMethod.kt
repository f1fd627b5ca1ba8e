/*
 * Lists payment methods, each bound to a lowercase string key.
 */
package com.pelnemex.payment.api.callback

/**
 * 支付方式
 * @property method String
 */
enum class PayMethod(val method: String) {
    ALIPAY("alipay"),
    WECHAT("wechat"),
    GOOGLEPAY("googlepay"),
    PAYPAL("paypal")
}
