/*
 * Keeps Google Play order upload records that have not been sent, both in memory and in the cache
 * file google_pay_order.cache, so they survive restarts. The constructor loads that file once,
 * when obtain first builds the single instance. enqueueOrder hands each record to the
 * single-thread pool, which appends it and rewrites the whole file. As a PurchasesUpdatedListener
 * it only logs the billing result.
 */
package app.payment.order

import android.annotation.SuppressLint
import android.content.Context
import com.alibaba.fastjson.JSON
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.pelnemex.common.Thread.ThreadManager
import com.pelnemex.common.logger.Logger
import com.pelnemex.common.storage.SerializeUtil
import com.pelnemex.payment.bean.UploadOrderData

/**
 * google支付保存订单管理
 */
class GooglePayOrderManager private constructor(val context: Context) : PurchasesUpdatedListener {

    companion object {

        @SuppressLint("StaticFieldLeak")
        @Volatile
        private var instance: GooglePayOrderManager? = null

        /**
         * 获取实例对象
         */
        @JvmStatic
        fun obtain(applicationContext: Context): GooglePayOrderManager {
            // The volatile read skips the lock once the instance is built; the repeated check
            // under the lock stops two threads from each constructing one.
            return instance ?: synchronized(this) {
                instance ?: GooglePayOrderManager(applicationContext).also {
                    instance = it
                }
            }
        }
    }

    // 缓存的订单信息，对应订单和cache文件
    private val unsentOrders: MutableList<UploadOrderData> = mutableListOf<UploadOrderData>()

    init {
        // 读取本地缓存中的订单
        val cachedOrders: List<UploadOrderData>? = SerializeUtil.readList(context, "google_pay_order.cache")
        if (!cachedOrders.isNullOrEmpty()) {
            unsentOrders.addAll(cachedOrders)
        }
    }

    /**
     * 入队订单
     */
    fun enqueueOrder(orderData: UploadOrderData) {
        ThreadManager.getSinglePool().execute { persistOrder(orderData) }
    }

    private fun persistOrder(orderData: UploadOrderData) {
        // Duplicates, judged by UploadOrderData's equals, are ignored and cause no file write.
        if (!unsentOrders.contains(orderData)) {
            unsentOrders.add(orderData)
            val save = SerializeUtil.saveList(context, unsentOrders, "google_pay_order.cache")
            Logger.i("NewGooglePayOrderManager", "Save unUpload order: ${if (save) "success" else "fail"}, order data: $orderData")
        }
    }


    /**
     *  当购买结果更新时的回调
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, mutableList: MutableList<Purchase>?) {
        Logger.e("NewGooglePayOrderManager", "onPurchasesUpdated: ${JSON.toJSONString(billingResult)}")
    }
}
