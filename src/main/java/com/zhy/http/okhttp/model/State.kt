/*
 * Sealed request state: Loading and Success are shared singletons, and Error carries the HTTP
 * code, a status and a message.
 */
package com.zhy.http.okhttp.model

/**
 * Request state posted next to a request's data LiveData.
 */
sealed class State {
    object Loading : State()

    object Success : State()

    class Error(val httpResponseCode: Int, val status: Int, val errorMessage: String) : State()

    companion object {
        @JvmStatic
        fun loading(): State = Loading

        @JvmStatic
        fun success(): State = Success

        @JvmStatic
        fun error(code: Int, status: Int, msg: String?): State = Error(code, status, msg ?: "")
    }
}
