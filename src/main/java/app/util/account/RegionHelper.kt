/*
 * Returns "cn" for mainland distributions, and otherwise the device country code.
 */
package app.util.account

import com.pelnemex.common.LocalEnvUtil
import com.pelnemex.common.business.api.AppConfig

object RegionHelper {

    /**
     * 根据发行版本和国家信息获取地区代码
     * @return 国内版返回cn；海外版返回当前国家代码，国家为cn时返回us
     */
    fun getRegionCode(): String {
        val regionCode = if (AppConfig.distribution().isMainland) {
            "cn"
        } else {
            val countryCode = LocalEnvUtil.getCountry()
            // The comparison is case-sensitive: only lowercase "cn" becomes "us", and "CN" is
            // returned unchanged.
            if ("cn".equals(countryCode)) "us" else countryCode
        }
        return regionCode
    }
}
