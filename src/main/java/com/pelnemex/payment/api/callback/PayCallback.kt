/*
 * Listener events for one payment attempt, each tagged with a nullable PayMethod.
 */
package com.pelnemex.payment.api.callback

/**
 * Pay Callback
 */
interface PayCallback {
    fun onFailure(payType: PayMethod?, msg: String?);
    fun onStart(payType: PayMethod?);
    fun onProcessing(payType: PayMethod?);
    /**
     * Only success carries the trade number and order token.
     */
    fun onSuccess(payType: PayMethod?, outTradeNo: String?, orderToken: String?);
    fun onCancel(payType: PayMethod?);
}
