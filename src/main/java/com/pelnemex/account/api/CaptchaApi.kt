/*
 * Requests a verification code for an email address or a phone number, tagged with the scene it
 * will be used in. The scene is instance state set through setScene. The overridden getParams adds
 * that scene to the base parameters and throws when none has been set. Both request methods POST
 * to the same captcha path and post a loading state first. They then give a Boolean LiveData and
 * the state LiveData to LiveDataCallback with filterResponse as its filter.
 */
package com.pelnemex.account.api

import androidx.lifecycle.MutableLiveData
import app.net.http.client.OkHttpFactory
import com.zhy.http.okhttp.api.BaseApi
import com.zhy.http.okhttp.model.State

class CaptchaApi : BaseAccountApi() {

    /**
     * Each constant carries the exact string sent as the scene parameter, e.g. SCENE_RESET_PWD
     * sends "resetpwd".
     */
    enum class CaptchaScene(val scene:String){
        SCENE_REGISTER("register"),//注册
        SCENE_LOGIN("login"),//登录
        SCENE_BIND("bind"),//换绑前验证
        SCENE_REBIND("rebind"),//换绑后绑定
        SCENE_RESET_PWD("resetpwd"),//重设密码
        SCENE_FORCE_BIND("forcebind");//强制绑定
    }

    /**
     * Must be set through setScene before any request; getParams() throws while it is null.
     */
    private var scene:CaptchaScene? = null

    //设置接口所需参数
    override fun getParams(): MutableMap<String, String> {
        val params = super.getParams()
        // The check comes after the super call, so the base parameters are built even when this
        // then throws.
        if (scene == null){
            throw Exception("场景未设置")
        }
        params["scene"] = scene!!.scene
        return params
    }

    fun getEmailCaptcha(
        email: String,
        liveData: MutableLiveData<Boolean>,
        state: MutableLiveData<State>,
    ) {
        val params = LinkedHashMap<String, String>()
        params["email"] = email
        state.postValue(State.loading())
        val url = getBaseUrl() + "/v1/api/captcha"
        OkHttpFactory.post().url(url).headers(getHeaders())
            .params(
                mergeParams(params)
            )
            .build().enqueue(
                BaseApi.LiveDataCallback(
                    liveData,
                    state,
                    Boolean::class.javaObjectType, { filterResponse(it) })
            )
    }

    fun getPhoneCaptcha(
        telephone: String,
        countryCode: Int,
        liveData: MutableLiveData<Boolean>,
        state: MutableLiveData<State>,
    ) {
        val params = LinkedHashMap<String, String>()
        params["telephone"] = telephone
        // The Int country code is sent as its decimal string, e.g. 86 becomes "86".
        params["country_code"] = countryCode.toString()
        state.postValue(State.loading())
        val url = getBaseUrl() + "/v1/api/captcha"
        OkHttpFactory.post().url(url).headers(getHeaders())
            .params(
                mergeParams(params)
            )
            .build().enqueue(
                BaseApi.LiveDataCallback(
                    liveData,
                    state,
                    Boolean::class.javaObjectType, { filterResponse(it) })
            )
    }

    /**
     * Returns this for chaining, e.g.
     * CaptchaApi().setScene(CaptchaScene.SCENE_LOGIN).getPhoneCaptcha(...).
     */
    fun setScene(scene:CaptchaScene):CaptchaApi{
        this.scene = scene
        return this
    }
}
