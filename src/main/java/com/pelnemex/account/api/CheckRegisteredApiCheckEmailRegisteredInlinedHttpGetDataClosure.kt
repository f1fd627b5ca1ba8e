package com.pelnemex.account.api

import com.zhy.http.okhttp.api.a

/**
 * Runs each response string through the api's f, used for the email registration check.
 */
class CheckRegisteredApiCheckEmailRegisteredInlinedHttpGetDataClosure(private val baseApi: a):(result:String?) ->  String?{
    override fun invoke(result: String?): String? {
        return baseApi.f(result)
    }
}
