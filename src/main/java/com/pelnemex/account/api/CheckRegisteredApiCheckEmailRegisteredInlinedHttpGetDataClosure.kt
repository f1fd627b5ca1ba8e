package com.pelnemex.account.api

import com.zhy.http.okhttp.api.BaseApi

/**
 * Runs each response string through the api's filterResponse, used for the email registration check.
 */
class CheckRegisteredApiCheckEmailRegisteredInlinedHttpGetDataClosure(private val baseApi: BaseApi): (String?) ->  String?{
    override fun invoke(result: String?): String? {
        return baseApi.filterResponse(result)
    }
}
