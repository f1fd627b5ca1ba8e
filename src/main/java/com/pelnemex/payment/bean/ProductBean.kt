package com.pelnemex.payment.bean

/**
 * Product Bean
 */
data class ProductBean(
    val data: ProductData? = null,
    val message: String? = "",
    val status: Int = 0
)
