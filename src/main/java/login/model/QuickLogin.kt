/*
 * Supplies one-key login details to BaseAuthLogin: the token plus fixed region and country code
 * values.
 */
package login.model

import app.account.util.AppConfigLoader
import java.util.UUID

class QuickLogin : BaseAuthLogin() {
    private var token: String? = null
    override fun getType() = 24
    override fun getAppId() = AppConfigLoader.AccountIds.oneKeyLoginAccount
    override  fun getPlatformName(): String = "quickLogin"

    override fun getParams(): Map<String, String> {
        val params: MutableMap<String, String> = LinkedHashMap()
        val t: String = token ?: return params
        params["token"] = t
        params["region"] = "CN"
        params["country_code"] = "+86"
        // A new random UUID is made on every call, so each getParams call returns a different
        // outId.
        params["outId"] = UUID.randomUUID().toString()
        return params
    }

    fun setToken(token: String) {
        this.token = token
    }

}
