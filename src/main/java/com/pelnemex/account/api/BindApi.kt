/*
 * Sends authenticated requests that attach an email address or a phone number to a user's contact
 * info. setToken has to be called first so getHeaders can add the Authorization header built by
 * PassportUrls.bearerToken; without a token the request still goes out, with only the base headers
 * and a logged warning. Each bind method builds its own parameter map, posts a loading state and
 * sends the request to the user's contactinfo path, handing BaseUser and the state LiveData to
 * LiveDataCallback with filterResponse as its filter.
 */
package com.pelnemex.account.api

import android.util.Log
import androidx.lifecycle.MutableLiveData
import app.net.http.client.OkHttpFactory
import com.pelnemex.account.bean.BaseUser
import app.account.util.PassportUrls
import com.zhy.http.okhttp.api.BaseApi
import com.zhy.http.okhttp.model.State
import okhttp3.FormBody

class BindApi :
    BaseAccountApi() {

    /**
     * Stays null until setToken is called; null and empty both mean no Authorization header is
     * sent.
     */
    private var token: String? = null

    //设置接口所需请求头
    override fun getHeaders(): MutableMap<String, String> {
        val params = super.getHeaders()
        // Checking for both null and empty here is what keeps the token!! below from throwing.
        if (token.isNullOrEmpty()) {
            Log.w(
                "BindApi",
                "token未设置，请检查参数或者自己设置拦截器"
            )
            return params
        }
        val bearerToken = PassportUrls.bearerToken(token!!)
        params["Authorization"] = bearerToken
        return params
    }

    fun bindEmail(
        userId: String,
        email: String,
        region: String,
        liveData: MutableLiveData<BaseUser>,
        state: MutableLiveData<State>
    ) {
        val params = LinkedHashMap<String, String>()
        params["email"] = email
        params["region"] = region
        // is_abroad is fixed at "1" for every email bind; callers cannot change it.
        params["is_abroad"] = "1"
        val path = "/v1/api/users/${userId}/contactinfo"
        state.postValue(State.loading())
        val url = getBaseUrl() + path
        // Unlike bindPhone, which POSTs to the same contactinfo path, this call is a PUT.
        val requestBuilder = OkHttpFactory.put().url(url).headers(getHeaders())
        //PUT 请求的参数以表单形式提交
        val formBody = FormBody.Builder()
        // The map is first passed through mergeParams, and the returned pairs are what
        // go into the form.
        for ((key, value) in mergeParams(params)) {
            formBody.add(key, value)
        }
        requestBuilder.requestBody(formBody.build())
            .build().enqueue(
                BaseApi.LiveDataCallback(
                    liveData,
                    state,
                    BaseUser::class.java, { filterResponse(it) })
            )
    }

    fun bindPhone(
        userId: String,
        telephone: String,
        countryCode: String,
        captcha: String,
        region:String,
        liveData: MutableLiveData<BaseUser>,
        state: MutableLiveData<State>
    ) {
        val params = LinkedHashMap<String, String>()
        // The user id is sent both in the body and in the path.
        params["user_id"] = userId
        params["telephone"] = telephone
        params["country_code"] = countryCode
        params["captcha"] = captcha
        params["region"] = region
        val path = "/v1/api/users/$userId/contactinfo"
        state.postValue(State.loading())

        val url = getBaseUrl() + path
        OkHttpFactory.post().url(url).headers(getHeaders())
            .params(
                mergeParams(params)
            )
            .build().enqueue(
                BaseApi.LiveDataCallback(
                    liveData,
                    state,
                    BaseUser::class.java, { filterResponse(it) })
            )
    }

    /**
     * Returns this so the call can be chained, e.g. BindApi().setToken(t).bindEmail(...).
     */
    fun setToken(token: String): BindApi {
        this.token = token
        return this
    }

}
