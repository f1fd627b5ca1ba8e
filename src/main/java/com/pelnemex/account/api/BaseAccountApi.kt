/*
 * Gives every account API subclass its host from PassportUrls and a fresh map of common language,
 * device, product and OS parameters on each getParams() call. Subclasses build endpoint URLs from
 * getBaseUrl() and can extend the map returned here, as RegisterApi does.
 */
package com.pelnemex.account.api

import android.os.Build
import prinotia.EnvConfig
import app.account.util.PassportUrls
import app.system.os.OsVersionUtil.getOsVersion
import com.pelnemex.common.DeviceUtil
import com.pelnemex.common.LocalEnvUtil
import com.zhy.http.okhttp.api.BaseApi

open class BaseAccountApi : BaseApi() {
    /**
     * 接口域名
     */
    override fun getBaseUrl(): String {
        return PassportUrls.getPassportUrl2()
    }

    /**
     * 公共请求参数
     */
    override fun getParams(): MutableMap<String, String> {
        // Each call builds a new LinkedHashMap, so a subclass can add keys without touching other
        // calls. Iteration follows insertion order.
        val map = LinkedHashMap<String, String>()
        map["language"] = LocalEnvUtil.getLanguage()
        map["device_hash"] = DeviceUtil.getNewDeviceId(EnvConfig.getContext())
        map["product_id"] = EnvConfig.getInstance().productId
        map["os_version"] = getOsVersion()
        map["os_name"] = Build.BRAND
        map["platform"] = "5"
        return map
    }
}
