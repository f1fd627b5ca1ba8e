/*
 * Uploads a runtime report to the support server's collections endpoint as an encrypted body with
 * a signature header, and returns whether the server confirmed it. postRuntimeData must set
 * encryptedHeader before getHeaders reads it, because the lateinit field starts unset.
 */
package com.pelnemex.support.api

import android.content.Context
import androidx.annotation.WorkerThread
import app.product.SupportUrls
import app.net.http.client.OkHttpFactory
import app.crypto.CryptoUtil
import com.pelnemex.support.data.PostData
import com.zhy.http.okhttp.api.DecryptingApi
import okhttp3.MediaType

class CollectionApi(private val context: Context) : DecryptingApi() {

    override fun getHeaders(): MutableMap<String, String> {
        return mutableMapOf<String, String>().apply {
            put("Content-Type", "text/plain")
            put("Accept-Encoding", "identity")
            put("X-Encrypt", encryptedHeader)
        }
    }

    override fun getBaseUrl(): String = SupportUrls.getBaseUrl()

    private val collectionsPath: String
        get() = "/v2/client/collections"

    /**
     * getHeaders reads this field, so calling getHeaders before postRuntimeData has assigned it
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var encryptedHeader: String

    @WorkerThread
    fun postRuntimeData(cacheTime: LongArray): Boolean {
        try {
            // cacheTime[0] is the start and cacheTime[0] + cacheTime[1] the end, so {1000, 500}
            // reports 1000 to 1500. An array with fewer than two elements throws, the exception is
            // caught, and the method returns false.
            val reportData =
                PostData.getReportData(context, cacheTime[0], cacheTime[0] + cacheTime[1])
            val reportUrl = getBaseUrl() + collectionsPath
            // The encoded body is sent as content; the header is derived from url, method and body
            val bodyStr = CryptoUtil.encrypt(reportData)
            // Must be computed from the exact URL, method and body sent below, and before getHeaders()
            // builds the headers.
            encryptedHeader = CryptoUtil.sign(reportUrl, "POST", bodyStr)
            val response = OkHttpFactory.postString()
                .url(getBaseUrl() + collectionsPath)
                .headers(getHeaders())
                .content(bodyStr)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build().execute()
            // The result is true only when the filtered response parses to Boolean true, and a
            // null or false result gives false.
            val ret = parseResponse<Boolean>(
                response, Boolean::class.javaObjectType
            ) { filterResponse(it) } == true
            return ret
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }
}
