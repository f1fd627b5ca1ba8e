package com.pelnemex.account.api

import com.zhy.http.okhttp.api.BaseApi

/**
 * Forwards its argument to filterResponse on the held instance.
 */
class UserInfoApiGetUserInfoInlinedHttpGetDataClosure(
    private val registerApi: BaseApi
) : (String?) -> String? {
    override fun invoke(p1: String?): String? {
        return registerApi.filterResponse(p1)
    }
}
