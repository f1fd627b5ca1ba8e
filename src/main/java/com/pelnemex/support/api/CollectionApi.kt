package com.pelnemex.support.api

import android.content.Context
import androidx.annotation.WorkerThread
import app.product.SupportUrls
import app.net.http.client.OkHttpFactory
import app.net.http.client.crypto.CryptoUtil
import com.pelnemex.support.data.PostData
import com.zhy.http.okhttp.api.b
import okhttp3.MediaType.Companion.toMediaTypeOrNull

class CollectionApi(private val context: Context) : b() {

    override fun d(): MutableMap<String, String> {
        return mutableMapOf<String, String>().apply {
            put("Content-Type", "text/plain")
            put("Accept-Encoding", "identity")
            // Reads the lateinit field, so this must run only after postRuntimeData has assigned
            // it; an earlier call throws.
            put("X-Encrypt", encryptedHeader)
        }
    }

    override fun e(): String = SupportUrls.getEndpoint()

    private val collectionsPath: String
        get() = "/v2/client/collections"

    private lateinit var encryptedHeader: String

    @WorkerThread
    fun postRuntimeData(cacheTime: LongArray): Boolean {
        try {
            val reportData =
                PostData.getReportData(context, cacheTime[0], cacheTime[0] + cacheTime[1])
            val reportUrl = e() + collectionsPath
            // The encoded body is sent as content; the header is derived from url, method and body
            val bodyStr = CryptoUtil.encodeBody(reportData)
            // Must be computed from the exact URL, method and body sent below, and before d()
            // builds the headers.
            encryptedHeader = CryptoUtil.encryptHeader(reportUrl, "POST", bodyStr)
            val response = OkHttpFactory.postString()
                .url(e() + collectionsPath)
                .headers(d())
                .content(bodyStr)
                .mediaType("application/json; charset=utf-8".toMediaTypeOrNull())
                .build().execute()
            val ret = b(
                response, Boolean::class.java
            ) { f(it) }
            // Any exception, including a parse failure, is logged and reported as false.
            return ret
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }
}
