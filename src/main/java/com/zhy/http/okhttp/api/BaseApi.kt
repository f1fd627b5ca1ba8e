/*
 * Base for API definitions. Subclasses give a base URL and may add headers, common params and a
 * response filter. parseResponse reads the HTTP body and runs it through the filter. For a Boolean
 * result it only checks the status of the JSON. Otherwise Gson decodes the body into
 * ApiResponse<T>. It throws WXNetworkException for an empty body, an interceptor hit, a non-200
 * status or missing data. LiveDataCallback plugs this parsing into a ResponseCallback and posts
 * the value and a State to two LiveData.
 */
package com.zhy.http.okhttp.api

import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.zhy.http.okhttp.model.ApiResponse
import com.zhy.http.okhttp.model.State
import common.net.okhttp.core.callback.ResponseCallback
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import okhttp3.Call
import okhttp3.Response
import org.json.JSONObject

abstract class BaseApi {

    abstract fun getBaseUrl(): String

    /**
     * Returns a new empty map on each call by default, so a caller may fill it.
     */
    open fun getHeaders(): MutableMap<String, String> = mutableMapOf()

    open fun getParams(): MutableMap<String, String> = mutableMapOf()

    /**
     * Common params go in first, so a param with the same key replaces the common value.
     */
    internal fun mergeParams(params: Map<String, String>?): Map<String, String> {
        val map = mutableMapOf<String, String>()
        map.putAll(getParams())
        // For example, common {lang=en, v=1} merged with {v=2} gives {lang=en, v=2}; null params
        // gives just the common params.
        if (params != null) map.putAll(params)
        return map
    }

    /**
     * Hook that rewrites the raw body before parsing; the default returns it unchanged, null
     * included.
     */
    open fun filterResponse(originalResponseContent: String?): String? {
        return originalResponseContent
    }

    companion object {
        fun <T> parseResponse(
            response: Response?,
            type: Type,
            filterData: ((String?) -> String?)?
        ): T? {
            var responseBody: String? = null
            try {
                // OkHttp's string() reads the whole body and consumes it, so the body is read only
                // once here; a null response or body leaves responseBody null.
                responseBody = response?.body()?.string()
                if (filterData != null) {
                    val responseBodyFilter = filterData(responseBody)
                    // A null from the filter keeps the unfiltered body.
                    if (responseBodyFilter != null) responseBody = responseBodyFilter
                }
            } catch (e: OutOfMemoryError) {
                throw WXNetworkException(
                    WXNetworkException.API_ERROR_RESPONSE_ERROR,
                    0,
                    "response error:" + e.message,
                    response
                )
            }
            // A missing body and an empty string both end here as a response error with status 0.
            if (null == responseBody || responseBody.isEmpty()) {
                throw WXNetworkException(
                    WXNetworkException.API_ERROR_RESPONSE_ERROR,
                    0, "parse response body is null or empty", response
                )
            }
            // Boolean results only carry the status, no data payload
            if (type.toString() == "class java.lang.Boolean") {
                // Taken only when type is exactly Boolean's class; the constructor and getInt
                // throw JSONException on malformed JSON or a missing, non-numeric status.
                val jsonObject = JSONObject(responseBody)
                val status = jsonObject.getInt("status")
                val message = jsonObject.optString("message")
                if (status != 200) {
                    throw WXNetworkException(
                        WXNetworkException.API_ERROR_STATUS_NOT_SUC,
                        status,
                        message,
                        response
                    )
                }
                // No data field is read; a 200 status alone yields true.
                return true as T
            }
            val dataParameterizedType = parameterizedType(ApiResponse::class.java, type)
            // Decodes the body as ApiResponse<type>, e.g. type String gives ApiResponse<String>,
            // so data comes back already typed.
            val apiResponse: ApiResponse<T> = Gson().fromJson(responseBody, dataParameterizedType)
            val status = apiResponse.status
            val message = apiResponse.message
            // Interceptors run before the Void and status checks, so an intercepted response fails
            // even with status 200; this exception carries no response.
            if (InterceptorRegistry.isIntercepted(status, message)) {
                throw WXNetworkException(WXNetworkException.API_ERROR_RESPONSE_INTERCEPT, 0, "response is intercept")
            }
            // Void results return null here, before the status check.
            if (type == Void.TYPE) {
                return null
            }
            if (200 != status) {
                throw WXNetworkException(WXNetworkException.API_ERROR_STATUS_NOT_SUC, status, message, response)
            }
            // A 200 response with null data is a response error that still carries the server
            // status and message.
            val data = apiResponse.data ?: throw WXNetworkException(
                WXNetworkException.API_ERROR_RESPONSE_ERROR, status, message, response
            )
            return data
        }

        // Builds rawClass<types> so Gson can resolve the generic payload
        private fun parameterizedType(rawClass: Class<*>, vararg types: Type): ParameterizedType {
            val typeArguments: Array<Type> = arrayOf(*types)
            return object : ParameterizedType {

                override fun getActualTypeArguments(): Array<Type> {
                    return typeArguments
                }

                override fun getRawType(): Type {
                    return rawClass
                }

                // A null owner makes the type top-level; for example, the raw type ApiResponse
                // with the argument User stands for ApiResponse<User>.
                override fun getOwnerType(): Type? {
                    return null
                }
            }
        }
    }

    /**
     * Feeds handle to parseResponse as the filter, posts results to liveData and outcomes to
     * state; postValue lets both be set from a background thread.
     */
    class LiveDataCallback<T>(
        private val liveData: MutableLiveData<T>,
        private val state: MutableLiveData<State>,
        private val type: Type,
        private val handle: (String?) -> String?
    ) : ResponseCallback<T>() {
        override fun onError(call: Call?, exception: Exception?, id: Int) {
            exception?.let {
                if (it is WXNetworkException) {
                    // Response errors report the exception's own code; other WXNetworkExceptions
                    // report the HTTP code of the attached response, or errorCode when there is
                    // none.
                    if (it.errorCode == WXNetworkException.API_ERROR_RESPONSE_ERROR) {
                        state.postValue(
                            State.error(
                                it.errorCode,
                                it.status,
                                it.errorMsg
                            )
                        )
                    } else {
                        state.postValue(
                            State.error(
                                it.response?.code() ?: it.errorCode,
                                it.status,
                                it.errorMsg
                            )
                        )
                    }
                } else {
                    // Exceptions that are not WXNetworkException are reported with code -2 and
                    // status 0.
                    state.postValue(
                        State.error(
                            -2,
                            0,
                            "may be parse error! message:" + it.message
                        )
                    )
                }
            } ?: run {
                // A null exception is reported with code -1.
                state.postValue(State.error(-1, 0, "net except is null"))
            }
        }

        override fun onSuccess(response: T, id: Int) {
            // The data is posted before the success state.
            liveData.postValue(response)
            state.postValue(State.success())
        }

        override fun parseResponse(response: Response?, id: Int): T? {
            return BaseApi.parseResponse(response, type, handle)
        }

        /**
         * Every response is accepted here, which leaves status checks to parseResponse.
         */
        override fun isValid(response: Response?, id: Int): Boolean {
            return true
        }

    }

}
