package com.pelnemex.payment.bean

/**
 * Experience Product Status
 */
data class ExperienceProductStatus(
    val status: Int,
    val is_buy: Int
)
