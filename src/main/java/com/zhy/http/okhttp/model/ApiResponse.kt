/*
 * Gson-mapped response envelope, where message and data are null when absent.
 */
package com.zhy.http.okhttp.model

import com.google.gson.annotations.SerializedName

data class ApiResponse<T>(
    @SerializedName("status") val status: Int,
    @SerializedName("message") val message: String?,
    @SerializedName("data") val data: T?
)
