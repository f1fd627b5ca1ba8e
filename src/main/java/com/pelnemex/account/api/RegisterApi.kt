package com.pelnemex.account.api

import androidx.lifecycle.MutableLiveData
import app.net.http.client.OkHttpFactory
import com.pelnemex.account.bean.BaseUserInfo
import com.zhy.http.okhttp.api.BaseApi
import com.zhy.http.okhttp.model.State

class RegisterApi : BaseAccountApi() {
    // 请求参数中的 type
    private var registerType = 1

    /**
     * Adds "type" to the common parameters, so it reflects whatever registerType holds when getParams() is
     * called.
     */
    override fun getParams(): MutableMap<String, String> {
        return super.getParams().apply {
            this["type"] = registerType.toString()
        }
    }


    /**
     * 邮箱密码注册
     * @param email 邮箱
     * @param pwd 密码
     */
    fun registerByEmailPwd(
        email: String, pwd: String, captcha: String?,
        liveData: MutableLiveData<BaseUserInfo>,
        state: MutableLiveData<State>,
    ) {
        val params = mutableMapOf<String, String>().apply {
            put("email", email)
            put("password", pwd)
            // The captcha is sent under the "region" key and is skipped when null.
            captcha?.let {
                put("region", it)
            }
            put("register", "1")
        }
        // Set before the request is built so getParams() reports type 4 for this call; the field is
        // shared, so overlapping calls on one instance can see each other's value.
        registerType = 4
        state.postValue(State.loading())
        // Email registration posts to the login path with register=1 rather than to the register
        // path.
        val url = "${getBaseUrl()}/v1/api/login"
        OkHttpFactory.post().url(url)
            .headers(getHeaders())
            .params(mergeParams(params))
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
     * 手机号密码注册
     * @param telephone 手机号
     * @param pwd 密码
     * @param areaCode 区号
     */
    fun registerByPhonePwd(
        telephone: String, pwd: String, areaCode: Int,
        liveData: MutableLiveData<BaseUserInfo>,
        state: MutableLiveData<State>,
    ) {
        val params = mutableMapOf<String, String>()
            .apply {
                put("telephone", telephone)
                put("password", pwd)
                // The area code is sent as its decimal string, e.g. 86 becomes "86".
                put("country_code", areaCode.toString())
            }
        // Phone registration reports type 1, the same as the initial field value.
        registerType = 1
        state.postValue(State.loading())
        val url = "${getBaseUrl()}/v1/api/register"
        OkHttpFactory.post().url(url)
            .headers(getHeaders())
            .params(mergeParams(params))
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
