/*
 * One serializable price tier for a quantity range. Bounds and price stay unparsed strings here.
 */
package com.pelnemex.payment.bean

import java.io.Serializable

data class QuantityRangePrice(
    val max: String? = "",
    val min: String? = "",
    val price: String? = "",
    val price_text: String? = ""
) : Serializable{
    companion object {
        private const val serialVersionUID: Long = 1L
    }
}
