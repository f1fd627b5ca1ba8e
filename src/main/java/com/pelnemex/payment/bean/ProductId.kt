/*
 * Describes one product entry, with Int flags defaulting to 0.
 */
package com.pelnemex.payment.bean

import java.io.Serializable

/**
 * Product Id
 */
data class ProductId(
    val is_subscribe: Int = 0,
    val is_experience: Int = 0,
    val product_id: String? = "",
    val provider_type: Int = 0
) : Serializable {
    companion object {
        /**
         * Fixed serialization version; keep it stable across field changes.
         */
        private const val serialVersionUID: Long = 1
    }
}
