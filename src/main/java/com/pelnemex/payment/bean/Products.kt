/*
 * Groups product lists into four serializable categories. Any category may be null, so callers
 * must check before iterating.
 */
package com.pelnemex.payment.bean

import java.io.Serializable

data class Products(
    val commercial: List<ProductItem>? = null,
    val extend_1: List<ProductItem>? = null,
    val extend_2: List<ProductItem>? = null,
    val personal: List<ProductItem>? = null
):Serializable{
    companion object {
        private const val serialVersionUID: Long = 1L
    }
}
