/*
 * Logs a user in by account and password, by phone number and captcha, or through a third-party
 * platform, all against the same login path. The three methods differ only in the parameter map
 * they build, and the type parameter tells the login kinds apart. Sending the request, posting the
 * loading state and passing the BaseUserInfo LiveData to LiveDataCallback with filterResponse work
 * the same way in all three.
 */
package com.pelnemex.account.api

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.pelnemex.account.bean.BaseUserInfo
import app.net.http.client.OkHttpFactory
import com.zhy.http.okhttp.api.BaseApi
import com.zhy.http.okhttp.model.State

class LoginApi :
    BaseAccountApi() {
    fun loginByAccountPassword(
        account: String,
        password: String,
        liveData: MutableLiveData<BaseUserInfo>,
        state: MutableLiveData<State>,
    ) {
        val params = LinkedHashMap<String, String>()
        if (!TextUtils.isEmpty(account) && account.contains("@")) {
            params["email"] = account
            params["type"] = "4"
        } else {
            params["telephone"] = account
            params["type"] = "2"
        }
        // The password is added after the branch, so it is sent in both cases.
        params["password"] = password
        state.postValue(State.loading())
        val url = getBaseUrl() + "/v1/api/login"
        OkHttpFactory.post().url(url).headers(getHeaders())
            .params(
                mergeParams(params)
            )
            .build().enqueue(
                BaseApi.LiveDataCallback(
                    liveData,
                    state,
                    BaseUserInfo::class.java, { filterResponse(it) })
            )
    }

    fun loginByPhoneCaptcha(
        countryCode: String,
        phone: String,
        captcha: String,
        liveData: MutableLiveData<BaseUserInfo>,
        state: MutableLiveData<State>,
    ) {
        val params = LinkedHashMap<String, String>()
        params["country_code"] = countryCode
        params["telephone"] = phone
        params["captcha"] = captcha
        // Captcha login uses type "1"; country_code is sent as the string given.
        params["type"] = "1"
        state.postValue(State.loading())
        val url = getBaseUrl() + "/v1/api/login"
        OkHttpFactory.post().url(url).headers(getHeaders())
            .params(
                mergeParams(params)
            )
            .build().enqueue(
                BaseApi.LiveDataCallback(
                    liveData,
                    state,
                    BaseUserInfo::class.java, { filterResponse(it) })
            )
    }

    fun loginByThirdPart(
        type: Int,
        provider: String?,
        account: String?,
        basePlatformParams: Map<String, String>,
        liveData: MutableLiveData<BaseUserInfo>,
        state: MutableLiveData<State>,
    ) {
        val params = LinkedHashMap<String, String>()
        // Platform params go in first, so the type, provider and account set below replace any
        // keys of the same name from the platform map.
        params.putAll(basePlatformParams)
        params["type"] = type.toString()
        // A null provider or account is left out entirely rather than sent as an empty value.
        if (provider != null) {
            params["provider"] = provider
        }
        if (account != null) {
            params["account"] = account
        }

        state.postValue(State.loading())
        val url = getBaseUrl() + "/v1/api/login"
        OkHttpFactory.post().url(url).headers(getHeaders())
            .params(
                mergeParams(params)
            )
            .build().enqueue(
                BaseApi.LiveDataCallback(
                    liveData,
                    state,
                    BaseUserInfo::class.java, { filterResponse(it) })
            )
    }
}
