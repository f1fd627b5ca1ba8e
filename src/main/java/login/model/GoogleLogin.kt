/*
 * Supplies Google login details to BaseAuthLogin with no app id; getParams sends the ID token
 * under "id_token", or nothing before setIdToken runs.
 */
package login.model

class GoogleLogin : BaseAuthLogin() {
    private var idToken: String? = null
    override fun getType() = 10
    override fun getAppId() = null
    override  fun getPlatformName(): String = "Google"

    override fun getParams(): Map<String, String> {
        val params: MutableMap<String, String> = HashMap()
        val token: String = idToken ?: return params
        params["id_token"] = token
        return params
    }

    fun setIdToken(token: String) {
        idToken = token
    }

}
