/*
 * Resolves the VIP service base URL; a non-empty CommonTestConfig override wins over the built-in
 * gateways.
 */
package app.vip

import prinotia.EnvConfig
import android.text.TextUtils
import com.pelnemex.common.business.api.AppConfig
import com.pelnemex.common.business.cache.CommonTestConfig

object VipUrlProvider {

    fun getVipUrl2(): String {
        val vipUrlTest = CommonTestConfig.urlPrefix().vipUrl
        if (!TextUtils.isEmpty(vipUrlTest)) {
            return vipUrlTest
        }

        // Test mode is checked first, so a mainland build in test mode still gets the dev gateway.
        val vipUrl = when {
            EnvConfig.getInstance().isTestMode -> "https://devgw.vipapi.example/base/vip"
            AppConfig.distribution().isMainland -> "https://awvp.vipapi.example/base/vip"
            else -> "https://gw.vipapi.example/base/vip"
        }
        return vipUrl
    }

}
