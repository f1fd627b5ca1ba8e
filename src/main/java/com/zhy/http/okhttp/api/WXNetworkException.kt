/*
 * Network failure that carries a negative code for the kind of failure, the server status, the
 * message (also passed to Exception), and optionally the HTTP response.
 */
package com.zhy.http.okhttp.api

import okhttp3.Response

class WXNetworkException : Exception {
    val errorCode: Int
    val status: Int
    val errorMsg: String?
    val response: Response?

    constructor(
        errorCode: Int,
        status: Int,
        errorMsg: String?,
        response: Response? = null
    ) : super(errorMsg) {
        this.errorCode = errorCode
        this.status = status
        this.errorMsg = errorMsg
        this.response = response
    }

    override fun toString(): String {
        return "WXNetworkException(errorCode=$errorCode, status=$status, errorMsg='$errorMsg', response=$response)"
    }


    companion object {
        /**
         * All four codes are negative, so they stay distinct from the positive HTTP codes that
         * LiveDataCallback may report instead.
         */
        const val API_ERROR_REQUEST_ERROR = -65520
        const val API_ERROR_STATUS_NOT_SUC = -65281
        const val API_ERROR_RESPONSE_ERROR = -65280
        const val API_ERROR_RESPONSE_INTERCEPT = -65282
    }

}
