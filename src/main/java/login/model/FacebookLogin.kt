/*
 * Supplies Facebook login details to BaseAuthLogin, with the app id taken from AppConfigLoader.
 * getParams returns the access token under "access_token", or an empty map until setAccessToken
 * runs.
 */
package login.model

import app.account.util.AppConfigLoader

class FacebookLogin : BaseAuthLogin() {
    private var accessToken: String? = null
    override fun getType() = 11
    override fun getAppId() = AppConfigLoader.AccountIds.facebookAccount
    override  fun getPlatformName(): String = "Facebook"

    override fun getParams(): Map<String, String> {
        val params: MutableMap<String, String> = HashMap()
        val token: String = accessToken ?: return params
        params["access_token"] = token
        return params
    }

    fun setAccessToken(token: String) {
        accessToken = token
    }

}
