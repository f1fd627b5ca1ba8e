package com.pelnemex.account.api

import com.zhy.http.okhttp.api.a

/**
 * Function wrapper that forwards its argument to f on the held instance and returns the result
 * unchanged.
 */
class RegisterApiRegisterByEmailCaptchaInlinedHttpPostLiveDataClosure(
    private val registerApi: a
) : (String?) -> String? {
    override fun invoke(p1: String?): String? {
        return registerApi.f(p1)
    }

}
