/*
 * Runs a Facebook sign-in and passes the resulting access token on to the shared auth login. The
 * host activity must forward its onActivityResult to setOnActivityResult, so that the callback
 * manager can deliver the outcome to the registered callback. A success stores the token in this
 * singleton and calls startAuthLogin; cancel and error go to the base callbacks, and an error
 * reports code -1.
 */
package app.account.login.third

import android.app.Activity
import android.content.Intent
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.FacebookSdk
import com.facebook.login.LoginResult
import login.model.FacebookLogin
import login.wechat.LoginManager

/**
 * Facebook login; its access token goes to the passport login.
 */
object FacebookLoginManager : LoginManager<FacebookLogin>(FacebookLogin()) {
    private val callbackManager = CallbackManager.Factory.create()
    private var accessToken: String? = null
    private var registered = false

    override val loginMethod = "Facebook"

    override fun setAndCheckAuthLoginParam(authLogin: FacebookLogin): Boolean {
        // Returns false while no Facebook sign-in has succeeded, leaving authLogin unchanged.
        val token = accessToken ?: return false
        authLogin.setAccessToken(token)
        return true
    }

    override fun doPlatformLogin(activity: Activity) {
        // The SDK starts only from its init provider; without it there is no Facebook sign-in.
        if (!FacebookSdk.isInitialized()) {
            doOnFailureCallback("-1", "Facebook SDK is not initialized")
            return
        }
        val manager = com.facebook.login.LoginManager.getInstance()
        // The SDK LoginManager is a shared instance, so the callback is registered once, on the
        // first call that gets past the init check, and later calls reuse that registration.
        if (!registered) {
            registered = true
            manager.registerCallback(callbackManager, object : FacebookCallback<LoginResult> {
                override fun onSuccess(result: LoginResult) {
                    accessToken = result.accessToken.token
                    startAuthLogin()
                }

                override fun onCancel() {
                    doOnCancelCallback()
                }

                override fun onError(error: FacebookException) {
                    doOnFailureCallback("-1", error.message)
                }
            })
        }
        manager.logInWithReadPermissions(activity, listOf("public_profile", "email"))
    }

    override fun setOnActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        callbackManager.onActivityResult(requestCode, resultCode, data)
    }
}
