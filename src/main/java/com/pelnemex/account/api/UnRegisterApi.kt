/*
 * Deletes a user account. setToken stores a token, and getHeaders adds it as a bearer
 * Authorization header when it is non-empty. unregister sends a DELETE to the user's path, with
 * the merged parameters as a form body. setToken must run before unregister for the header to be
 * present; otherwise a warning is logged and the request goes out without it.
 */
package com.pelnemex.account.api

import android.util.Log
import androidx.lifecycle.MutableLiveData
import app.account.util.PassportUrls
import app.net.http.client.OkHttpFactory
import com.zhy.http.okhttp.api.BaseApi
import com.zhy.http.okhttp.model.State
import okhttp3.FormBody

class UnRegisterApi : BaseAccountApi() {
    /**
     * Null until setToken is called; every later request from this instance uses it.
     */
    private var token: String? = null

    override fun getHeaders(): MutableMap<String, String> {
        val map = super.getHeaders()
        // The local copy lets the compiler smart-cast the mutable field to non-null.
        val token = token
        if (token == null || token.isEmpty()) {
            Log.w(
                "UnRegisterApi",
                "token未设置，请检查参数或者自己设置拦截器"
            )
            return map
        }
        map["Authorization"] = PassportUrls.bearerToken(token)
        return map
    }

    /**
     * Returns this, so setting the token and calling unregister can be chained.
     */
    fun setToken(token: String): UnRegisterApi {
        this.token = token
        return this
    }

    /**
     * 注销账号
     * @param userId 用户id
     */
    fun unregister(
        liveData: MutableLiveData<Boolean>,
        state: MutableLiveData<State>,
        userId: String, captcha: String?) {
        val params = mutableMapOf<String, String>()
            .apply {
                // The captcha argument is sent as "password"; when it is null the form holds only
                // what mergeParams adds.
                captcha?.let {
                    put("password", it)
                }
            }
        // userId is inserted as given; for example, "42" gives /v1/api/users/42.
        val uri = "/v1/api/users/$userId"
        state.postValue(State.loading())
        val url = "${getBaseUrl()}$uri"
        OkHttpFactory.delete().url(url)
            .headers(getHeaders())
            .requestBody(mergeParams(params).let { fields ->
                // 以表单方式提交参数
                val formBuilder = FormBody.Builder()
                for ((key, value) in fields) {
                    formBuilder.add(key, value)
                }
                formBuilder.build()
            })
            .build()
            .enqueue(
                BaseApi.LiveDataCallback(
                    liveData,
                    state,
                    Boolean::class.javaObjectType,
                    this::filterResponse
                )
            )
    }
}
