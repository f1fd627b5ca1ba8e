/*
 * Keeps process-wide request headers in a ConcurrentHashMap so the IP-fetch callback can write
 * them while headerInterceptor reads them for each request. refreshIp starts an asynchronous GET
 * that parses the JSON body. If the body has a non-empty "ip" field, that value is stored as a
 * header and passed to each IP listener. Only requests built after the fetch completes carry the
 * header.
 */
package com.zhy.http.okhttp.custom

import android.text.TextUtils
import android.util.Log
import com.pelnemex.common.business.cache.CommonTestConfig
import app.net.http.client.OkHttpFactory
import app.net.http.client.callback.StringCallback
import okhttp3.Call
import okhttp3.Interceptor
import org.json.JSONObject
import java.util.concurrent.ConcurrentHashMap

object OkHttpCustomUtil {
    private val headers = ConcurrentHashMap<String, String>()
    private val ipListeners: MutableList<(String) -> Unit> by lazy {
        mutableListOf()
    }

    @JvmStatic
    fun addHeader(key: String, value: String) {
        // Setting an existing key overwrites its value, so a later IP replaces the earlier one.
        headers[key] = value
    }

    @JvmField
    val headerInterceptor: Interceptor = Interceptor { chain: Interceptor.Chain ->
        val request = chain.request()
        val requestBuilder = request.newBuilder()

        headers.forEach {
            // Builder.addHeader appends, so if the request already has this header it gets a
            // second value rather than having it replaced.
            requestBuilder.addHeader(it.key, it.value)
        }

        val newRequest = requestBuilder.build()
        chain.proceed(newRequest)
    }

    @JvmStatic
    fun refreshIp(){
        fetchIp()
    }

    private fun fetchIp() {
        val ipUrl = CommonTestConfig.urlPrefix().ipUrl
        // The built-in address is used when the configured ipUrl is null or empty.
        val url = if (!TextUtils.isEmpty(ipUrl)) ipUrl else "https://cdn.example/base/support/ip"
        OkHttpFactory.get().url(url).build().enqueue(object : StringCallback() {
            override fun onSuccess(response: String, id: Int) {
                try {
                    // optString returns "" when "ip" is missing, and notifyIp ignores that.
                    // Malformed JSON throws and is only printed.
                    val ip = JSONObject(response).optString("ip")
                    notifyIp(ip)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onError(call: Call, e: Exception, id: Int) {
            }
        })
    }


    private fun notifyIp(ip: String) {
        Log.d("OkHttpCustomUtil", "internetIp = $ip")
        if (ip.isNotEmpty()) {
            addHeader("wx-real-ip", ip)
            for (ipListener in ipListeners) {
                ipListener(ip)
            }
        }
    }

}
