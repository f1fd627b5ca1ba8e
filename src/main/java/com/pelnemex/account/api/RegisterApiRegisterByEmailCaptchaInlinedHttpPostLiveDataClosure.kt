package com.pelnemex.account.api

import com.zhy.http.okhttp.api.BaseApi

/**
 * Function wrapper that forwards its argument to filterResponse on the held instance and returns the result
 * unchanged.
 */
class RegisterApiRegisterByEmailCaptchaInlinedHttpPostLiveDataClosure(
    private val registerApi: BaseApi
) : (String?) -> String? {
    override fun invoke(p1: String?): String? {
        return registerApi.filterResponse(p1)
    }

}
