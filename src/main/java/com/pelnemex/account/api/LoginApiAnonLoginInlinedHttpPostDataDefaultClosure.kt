package com.pelnemex.account.api

import com.zhy.http.okhttp.api.BaseApi

/**
 * 匿名登录返回信息过滤
 */
class LoginApiAnonLoginInlinedHttpPostDataDefaultClosure(private val baseApi: BaseApi): (String?) ->  String?{
    /**
     * Passes the raw anonymous login response through the api's filterResponse.
     */
    override fun invoke(result: String?): String? {
        return baseApi.filterResponse(result)
    }
}
