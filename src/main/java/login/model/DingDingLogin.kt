/*
 * Supplies DingTalk login details to BaseAuthLogin; getParams sends the auth code under "code", or
 * an empty map if setAuthCode was never called.
 */
package login.model

import app.account.util.AppConfigLoader

class DingDingLogin : BaseAuthLogin() {
    private var authCode: String? = null
    override fun getType() = 9
    override fun getAppId() = AppConfigLoader.AccountIds.dingAccount
    override fun getPlatformName(): String = "dingDing"

    override fun getParams(): Map<String, String> {
        val params: MutableMap<String, String> = HashMap()
        val c: String = authCode ?: return params
        params["code"] = c
        return params
    }

    fun setAuthCode(code: String) {
        authCode = code
    }
}
