package com.pelnemex.support.api

import androidx.lifecycle.MutableLiveData
import app.net.http.client.OkHttpFactory
import app.product.SupportUrls
import com.pelnemex.common.LocalEnvUtil
import com.pelnemex.common.business.api.AppConfig
import com.pelnemex.support.data.PrivacyData
import com.zhy.http.okhttp.api.BaseApi
import com.zhy.http.okhttp.model.State

class PrivacyApi : BaseApi() {
    override fun getBaseUrl(): String = SupportUrls.getBaseUrl()

    /**
     * The product's privacy and terms links in the device language.
     */
    fun getPrivacy(liveData: MutableLiveData<PrivacyData>, state: MutableLiveData<State>) {
        state.postValue(State.loading())
        OkHttpFactory.get()
            .url(getBaseUrl() + "/v2/client/privacy/" + AppConfig.meta().proId)
            .headers(getHeaders())
            .params(mergeParams(mutableMapOf("language" to LocalEnvUtil.getLanguage())))
            .build().enqueue(
                BaseApi.LiveDataCallback(
                    liveData, state, PrivacyData::class.java,
                    PrivacyApiGetPrivacyInlinedHttpGetLiveDataDefaultClosure(this)
                )
            )
    }
}
