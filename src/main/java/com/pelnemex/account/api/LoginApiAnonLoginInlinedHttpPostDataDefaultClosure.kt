package com.pelnemex.account.api

import com.zhy.http.okhttp.api.a

/**
 * 匿名登录返回信息过滤
 */
class LoginApiAnonLoginInlinedHttpPostDataDefaultClosure(private val baseApi: a):(result:String?) ->  String?{
    /**
     * Passes the raw anonymous login response through the api's f.
     */
    override fun invoke(result: String?): String? {
        return baseApi.f(result)
    }
}
