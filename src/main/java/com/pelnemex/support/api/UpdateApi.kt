/*
 * Asks the support server for an update of the current product and delivers the result
 * asynchronously through LiveData. The product id is appended to the updates path.
 */
package com.pelnemex.support.api

import androidx.lifecycle.MutableLiveData
import app.product.SupportUrls
import app.net.http.client.OkHttpFactory
import com.pelnemex.common.business.api.AppConfig
import com.pelnemex.support.data.PostData
import com.pelnemex.support.data.UpdateData
import com.zhy.http.okhttp.api.BaseApi
import com.zhy.http.okhttp.model.State

class UpdateApi : BaseApi() {
    override fun getBaseUrl(): String = SupportUrls.getBaseUrl()

    private val path: String
        get() = "/v2/client/updates/" + AppConfig.meta().proId

    fun checkUpdate(
        liveData: MutableLiveData<UpdateData>,
        state: MutableLiveData<State>
    ) {
        val postPath: String = path
        val updateData = PostData.getUpdateData()
        // Loading is posted before the request is queued, and postValue may be called from any
        // thread. The callback receives both LiveData objects and filterResponse for the reply.
        state.postValue(State.loading())
        OkHttpFactory.get()
            .url(getBaseUrl() + postPath)
            .headers(getHeaders())
            .params(mergeParams(updateData))
            .build().enqueue(
                BaseApi.LiveDataCallback(
                    liveData, state, UpdateData::class.java
                ) { filterResponse(it) }
            )
    }
}
