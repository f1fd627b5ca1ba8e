/*
 * Supplies WeChat login details to BaseAuthLogin; getParams sends the code set by setAuthCode
 * under "code", or an empty map while none is set.
 */
package login.model

import app.account.util.AppConfigLoader

class WeChatLogin : BaseAuthLogin() {
    private var authCode: String? = null
    override fun getType() = 7
    override fun getAppId() = AppConfigLoader.AccountIds.wechatAccount
    override  fun getPlatformName(): String = "WeChat"

    override  fun getParams(): Map<String, String> {
        val params: MutableMap<String, String> = HashMap()
        val c: String = authCode ?: return params
        params["code"] = c
        return params
    }

    fun setAuthCode(code: String) {
        authCode = code
    }

}
