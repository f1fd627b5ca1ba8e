/*
 * Runs a Twitter authorization and passes the resulting session on to the shared auth login. The
 * host activity forwards its result to setOnActivityResult. The callback then stores the session
 * and calls startAuthLogin, or it reports failure code -1.
 */
package app.account.login.third

import android.app.Activity
import android.content.Intent
import com.twitter.sdk.android.core.Callback
import com.twitter.sdk.android.core.Result
import com.twitter.sdk.android.core.TwitterException
import com.twitter.sdk.android.core.TwitterSession
import com.twitter.sdk.android.core.identity.TwitterAuthClient
import login.model.TwitterLogin
import login.wechat.LoginManager

/**
 * Twitter login; the session's token, secret, user id and name go to the passport login.
 */
object TwitterLoginManager : LoginManager<TwitterLogin>(TwitterLogin()) {
    private var authClient: TwitterAuthClient? = null
    private var session: TwitterSession? = null

    override val loginMethod = "Twitter"

    override fun setAndCheckAuthLoginParam(authLogin: TwitterLogin): Boolean {
        // False until an authorization has succeeded.
        val s = session ?: return false
        authLogin.setSession(s)
        return true
    }

    override fun doPlatformLogin(activity: Activity) {
        // A new client for each attempt is kept in authClient, so that setOnActivityResult
        // forwards to the client that started it; before the first attempt, results are dropped.
        val client = TwitterAuthClient()
        authClient = client
        client.authorize(activity, object : Callback<TwitterSession>() {
            override fun success(result: Result<TwitterSession>) {
                session = result.data
                startAuthLogin()
            }

            override fun failure(exception: TwitterException) {
                doOnFailureCallback("-1", exception.message)
            }
        })
    }

    override fun setOnActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        authClient?.onActivityResult(requestCode, resultCode, data)
    }
}
