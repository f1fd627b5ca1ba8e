/*
 * Supplies QQ login details to BaseAuthLogin with no app id, sending the four values stored by
 * setCredentials as request parameters.
 */
package login.model

class QqLogin : BaseAuthLogin() {
    private var accessToken: String? = null
    private var qqAppId: String? = null
    private var openId: String? = null
    private var unionId: String? = null

    override fun getType() = 5
    override  fun getAppId() = null
    override  fun getPlatformName(): String = "QQ"

    /**
     * Each key is added only when its value is set, in the fixed order that a LinkedHashMap keeps.
     */
    override  fun getParams(): Map<String, String> {
        val params: MutableMap<String, String> = LinkedHashMap()
        accessToken?.let {
            params["access_token"] = it
        }
        qqAppId?.let {
            params["appid"] = it
        }
        openId?.let {
            params["openid"] = it
        }
        unionId?.let {
            params["unionid"] = it
        }
        return params
    }

    /**
     * The parameter order puts unionId before openId, the reverse of the field order.
     */
    fun setCredentials(token: String, appId: String, unionId: String, openId: String) {
        accessToken = token
        qqAppId = appId
        this.openId = openId
        this.unionId = unionId
    }
}
