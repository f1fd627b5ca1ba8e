/*
 * getHeaders adds the token field as a bearer Authorization header when it is non-empty. Otherwise
 * it logs a warning and returns the inherited headers unchanged.
 */
package com.pelnemex.account.api

import android.util.Log
import app.account.util.PassportUrls

class UserInfoApi : BaseAccountApi(){
    private var token: String? = null

    override fun getHeaders(): MutableMap<String, String> {
        val map = super.getHeaders()
        val token = token
        if (token == null || token.isEmpty()) {
            Log.w(
                "UserInfoApi",
                "token未设置，请检查参数或者自己设置拦截器"
            )
            return map
        }
        map["Authorization"] = PassportUrls.bearerToken(token)
        return map
    }

}
