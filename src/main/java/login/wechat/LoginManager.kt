/*
 * Gives third-party logins one flow. startLogin runs the platform's sign-in. The subclass reports
 * failure or cancel through the two callbacks. On success it calls startAuthLogin, which lets
 * setAndCheckAuthLoginParam fill authLogin before logging in.
 */
package login.wechat

import android.app.Activity
import android.content.Intent
import login.model.BaseAuthLogin

/**
 * A third-party login: the platform's own sign-in ([doPlatformLogin]) hands its credentials to
 * [authLogin], which then logs in to the passport.
 */
abstract class LoginManager<T : BaseAuthLogin>(protected val authLogin: T) {

    abstract val loginMethod: String

    fun startLogin(activity: Activity) {
        doPlatformLogin(activity)
    }

    /**
     * Sends the passport login once the platform's credentials are set on [authLogin].
     */
    fun startAuthLogin() {
        // When the check returns false, this returns without calling login and without sending any
        // error or cancel notice.
        if (setAndCheckAuthLoginParam(authLogin)) {
            authLogin.login()
        }
    }

    fun doOnFailureCallback(code: String?, message: String?) {
        authLogin.notifyError(code, message)
    }

    fun doOnCancelCallback() {
        authLogin.notifyCancel()
    }

    abstract fun setAndCheckAuthLoginParam(authLogin: T): Boolean
    abstract fun doPlatformLogin(activity: Activity)
    abstract fun setOnActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
}
