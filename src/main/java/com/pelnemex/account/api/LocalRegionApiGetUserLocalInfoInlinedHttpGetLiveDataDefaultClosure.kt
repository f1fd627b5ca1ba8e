package com.pelnemex.account.api

import com.zhy.http.okhttp.api.a

/**
 * 本地用户信息过滤器
 */
class LocalRegionApiGetUserLocalInfoInlinedHttpGetLiveDataDefaultClosure(private val baseApi: a):(result:String?) ->  String?{
    /**
     * Passes the raw response through the api's f before it reaches the live data.
     */
    override fun invoke(result: String?): String? {
        return baseApi.f(result)
    }
}
