/*
 * Builds BaseAuthLogin parameters from a stored TwitterSession: the token, secret, user id and
 * user name.
 */
package login.model

import app.account.util.AppConfigLoader
import com.twitter.sdk.android.core.TwitterSession

class TwitterLogin : BaseAuthLogin() {
    private var session: TwitterSession? = null
    override fun getType() = 12
    override fun getAppId() = AppConfigLoader.AccountIds.twitterAccount
    override  fun getPlatformName(): String = "Twitter"

    override  fun getParams(): Map<String, String> {
        val params: MutableMap<String, String> = LinkedHashMap()
        // Any missing piece, whether the session, the token or the secret, yields an empty map
        // rather than a partial one.
        val s = session ?: return params
        val accessToken = s.authToken?.token ?: return params
        val accessSecret = s.authToken?.secret ?: return params
        params["access_token"] = accessToken
        params["access_secret"] = accessSecret
        // The numeric userId is written as text, so 12345 becomes "12345".
        params["user_id"] = "${s.userId}"
        params["user_name"] = s.userName
        return params
    }

    fun setSession(session: TwitterSession) {
        this.session = session
    }

}
