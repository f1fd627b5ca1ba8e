/*
 * Holds one serializable product whose product_ids list carries one entry per payment provider.
 * The lookup methods return the product_id of the first entry with a given provider_type, or null
 * when the list is null, empty or has no match. isSubscription uses the same scan to test the
 * is_subscribe flag.
 */
package com.pelnemex.payment.bean

import java.io.Serializable

data class ProductItem(
    val currency: String? = "",
    val currency_unit: String? = "",
    val display_name: String? = "",
    val gift_plan_desc: String? = "",
    val is_range_price: Int = 0,
    val max_online_num: Int = 0,
    val order_num: Int = 0,
    val original_price: String? = "",
    val original_price_text: String? = "",
    val price: String? = "",
    val price_detail_desc: String? = "",
    val price_text: String? = "",
    val product_desc: String? = "",
    val period_type: String? = "",
    val product_ids: List<ProductId>? = null,
    val quantity_range_price: List<QuantityRangePrice>? = listOf(),
    val short_name: String? = ""
) : Serializable {

    /**
     * 获取首个产品id
     */
    fun getFirstId(): String? {
        // Takes the first entry whatever its provider_type, so the result depends on list order.
        if (!product_ids.isNullOrEmpty()) {
            if (product_ids.isNotEmpty()) {
                return product_ids[0].product_id
            }
        }
        return null
    }

    /**
     * 获取Google的Sku
     */
    fun getGoogleSku(): String? {
        if (!product_ids.isNullOrEmpty()) {
            // The return inside forEach leaves the whole method, so the first entry with type 3
            // wins even when later entries also match.
            product_ids.forEach {
                if (it.provider_type == 3) {
                    return it.product_id
                }
            }
        }
        return null
    }

    /**
     * 获取大陆支付平台的id
     */
    fun getCnProductId(): String? {
        if (!product_ids.isNullOrEmpty()) {
            product_ids.forEach {
                if (it.provider_type == 1) {
                    return it.product_id
                }
            }
        }
        return null
    }

    /**
     * 获取Paypal的Sku
     */
    fun getPayPalSku(): String? {
        if (!product_ids.isNullOrEmpty()) {
            product_ids.forEach {
                if (it.provider_type == 2) {
                    return it.product_id
                }
            }
        }
        return null
    }

    /**
     * 判断是否是订阅类型的商品
     */
    fun isSubscription(isChinesePlatform: Boolean): Boolean {
        // Type 1 is the mainland platform and every other type counts as overseas. For example, a
        // list holding only {provider_type 2, is_subscribe 1} gives false when isChinesePlatform
        // is true and true when it is false.
        if (!product_ids.isNullOrEmpty()) {
            product_ids.forEach {
                if (isChinesePlatform) {
                    //大陆支付平台
                    if (it.is_subscribe == 1 && it.provider_type == 1) {
                        return true
                    }
                } else {
                    //海外支付平台
                    if (it.is_subscribe == 1 && it.provider_type != 1) {
                        return true
                    }
                }

            }
        }
        return false
    }

    companion object {
        private const val serialVersionUID: Long = 1L
    }

}
