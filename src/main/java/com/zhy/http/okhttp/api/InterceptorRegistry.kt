/*
 * Holds a list of interceptors guarded by one lock. isIntercepted asks each interceptor in order
 * and returns true at the first one that claims the status and message; an empty list gives false.
 */
package com.zhy.http.okhttp.api

object InterceptorRegistry {
    private val interceptors: MutableList<Interceptor2> = mutableListOf()
    private val lock = Any()

    interface Interceptor2 {
        fun intercept(status: Int, message: String?): Boolean
    }

    fun isIntercepted(status: Int, message: String?): Boolean {
        synchronized(lock) {
            for (item in interceptors) {
                if (item.intercept(status, message)) return true
            }
        }
        return false
    }

}
