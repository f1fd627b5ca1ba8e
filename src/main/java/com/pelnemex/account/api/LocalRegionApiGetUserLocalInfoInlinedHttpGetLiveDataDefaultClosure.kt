package com.pelnemex.account.api

import com.zhy.http.okhttp.api.BaseApi

/**
 * 本地用户信息过滤器
 */
class LocalRegionApiGetUserLocalInfoInlinedHttpGetLiveDataDefaultClosure(private val baseApi: BaseApi): (String?) ->  String?{
    /**
     * Passes the raw response through the api's filterResponse before it reaches the live data.
     */
    override fun invoke(result: String?): String? {
        return baseApi.filterResponse(result)
    }
}
