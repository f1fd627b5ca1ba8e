package com.pelnemex.account.api

import com.zhy.http.okhttp.api.a

/**
 * Forwards its argument to f on the held instance.
 */
class UserInfoApiGetUserInfoInlinedHttpGetDataClosure(
    private val registerApi: a
) : (String?) -> String? {
    override fun invoke(p1: String?): String? {
        return registerApi.f(p1)
    }
}
