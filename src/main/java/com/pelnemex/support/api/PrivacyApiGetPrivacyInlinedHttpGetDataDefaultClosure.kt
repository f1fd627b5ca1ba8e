/*
 * Adapts a BaseApi's filterResponse into a Function1, passing the raw response string straight
 * through.
 */
package com.pelnemex.support.api

import com.zhy.http.okhttp.api.BaseApi

class PrivacyApiGetPrivacyInlinedHttpGetDataDefaultClosure(private val api: BaseApi) : Function1<String?, String?> {
    override fun invoke(p1: String?): String? {
        return api.filterResponse(p1)
    }
}
