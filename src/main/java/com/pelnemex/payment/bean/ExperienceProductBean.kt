package com.pelnemex.payment.bean

/**
 * Experience Product Bean
 */
data class ExperienceProductBean(
    val data: ExperienceProductStatus? = null,
    val message: String? = "",
    val status: Int = 0
)
