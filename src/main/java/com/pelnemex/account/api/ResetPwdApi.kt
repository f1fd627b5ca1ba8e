/*
 * Resets a password by email or by phone. Each method builds its own fields and posts a loading
 * State. It then sends a PUT to the shared users/password endpoint, with the merged parameters
 * encoded as a form body. The result comes back through BaseApi.LiveDataCallback, which gets the
 * caller's LiveData pair, the BaseUserInfo type and this class's filterResponse.
 */
package com.pelnemex.account.api

import androidx.lifecycle.MutableLiveData
import app.net.http.client.OkHttpFactory
import com.pelnemex.account.bean.BaseUserInfo
import com.zhy.http.okhttp.api.BaseApi
import com.zhy.http.okhttp.model.State
import okhttp3.FormBody

class ResetPwdApi: BaseAccountApi() {

    /**
     * 邮箱重置密码
     * @param email 邮箱
     * @param pwd 密码
     * @param captcha 验证码
     */
    fun resetEmailPwd(
        email: String, pwd: String, captcha: String,
        liveData: MutableLiveData<BaseUserInfo>,
        state: MutableLiveData<State>,
    ) {
        val params = mutableMapOf<String, String>()
            .apply {
                put("email", email)
                put("password", pwd)
                put("captcha", captcha)
            }
        // Loading is posted before the request is queued, so observers get it ahead of the
        // callback's result.
        state.postValue(State.loading())
        val url = "${getBaseUrl()}/v1/api/users/password"
        // The fields go into a hand-built form body via requestBody, unlike RegisterApi, which
        // passes them through params.
        OkHttpFactory.put().url(url)
            .headers(getHeaders())
            .requestBody(mergeParams(params).let { fields ->
                // 以表单方式提交参数
                val formBuilder = FormBody.Builder()
                // Every field that mergeParams returns becomes one form entry, in iteration order; an
                // empty map gives an empty form.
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
                    BaseUserInfo::class.java,
                    this::filterResponse
                )
            )
    }

    /**
     * 手机号重置密码
     * @param telephone 手机号
     * @param pwd 密码
     * @param captcha 验证码
     * @param areaCode 区号
     */
    fun resetPhonePwd(
        telephone: String, pwd: String, captcha: String, areaCode: Int,
        liveData: MutableLiveData<BaseUserInfo>,
        state: MutableLiveData<State>,
    ) {
        // Same keys as resetEmailPwd, with telephone in place of email, plus country_code taken
        // from areaCode. For example, an areaCode of 86 is sent as "86".
        val params = mutableMapOf<String, String>()
            .apply {
                put("telephone", telephone)
                put("password", pwd)
                put("captcha", captcha)
                put("country_code", areaCode.toString())
            }
        state.postValue(State.loading())
        // Same endpoint and method as resetEmailPwd; only the fields sent differ.
        val url = "${getBaseUrl()}/v1/api/users/password"
        OkHttpFactory.put().url(url)
            .headers(getHeaders())
            .requestBody(mergeParams(params).let { fields ->
                // 以表单方式提交参数
                val formBuilder = FormBody.Builder()
                // As in resetEmailPwd, each merged field becomes one form entry, in iteration
                // order, and an empty map gives an empty form.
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
                    BaseUserInfo::class.java,
                    this::filterResponse
                )
            )
    }

}
