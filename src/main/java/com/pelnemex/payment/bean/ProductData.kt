/*
 * Holds a product listing payload; every field is nullable with a default.
 */
package com.pelnemex.payment.bean

import java.io.Serializable

/**
 * Product Data
 */
data class ProductData(
    val language: String? = "",
    val platforms: List<Int>? = null,
    val products: Products? = null,
    val region: String? = ""
) : Serializable {
    companion object {
        /**
         * Changing this id stops older serialized instances from deserializing.
         */
        private const val serialVersionUID: Long = 1
    }
}
