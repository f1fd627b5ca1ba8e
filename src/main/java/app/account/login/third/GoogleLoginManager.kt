/*
 * Runs Google sign-in for an id token and passes it on to the shared auth login. doPlatformLogin
 * launches the sign-in activity with REQUEST_CODE, and the host activity forwards the result to
 * setOnActivityResult. That method stores the token and calls startAuthLogin, or it reports a
 * cancel or a failure.
 */
package app.account.login.third

import android.app.Activity
import android.content.Intent
import app.account.util.AppConfigLoader
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes
import com.google.android.gms.common.api.ApiException
import login.model.GoogleLogin
import login.wechat.LoginManager

/**
 * Google sign-in; its id token (for the server client id in meta-data "googleId") goes to the
 * passport login.
 */
object GoogleLoginManager : LoginManager<GoogleLogin>(GoogleLogin()) {
    /**
     * setOnActivityResult ignores results with any other request code, so results of other
     * activities never reach the sign-in handling.
     */
    private const val REQUEST_CODE = 0x6701
    private var idToken: String? = null

    override val loginMethod = "Google"

    override fun setAndCheckAuthLoginParam(authLogin: GoogleLogin): Boolean {
        val token = idToken ?: return false
        authLogin.setIdToken(token)
        return true
    }

    override fun doPlatformLogin(activity: Activity) {
        val options = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(AppConfigLoader.AccountIds.googleId)
            .requestEmail()
            .build()
        activity.startActivityForResult(GoogleSignIn.getClient(activity, options).signInIntent, REQUEST_CODE)
    }

    override fun setOnActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode != REQUEST_CODE) {
            return
        }
        try {
            // getResult throws ApiException when sign-in did not succeed, and the catch below
            // splits that into cancel and failure.
            val account = GoogleSignIn.getSignedInAccountFromIntent(data).getResult(ApiException::class.java)
            idToken = account?.idToken
            // A null account and a missing or empty token all end here as failure code -1, without
            // startAuthLogin; idToken keeps that null or empty value.
            if (idToken.isNullOrEmpty()) {
                doOnFailureCallback("-1", "id token is empty")
                return
            }
            startAuthLogin()
        } catch (e: ApiException) {
            // Only SIGN_IN_CANCELLED counts as a cancel; every other status code becomes the
            // failure code, as a string.
            if (e.statusCode == GoogleSignInStatusCodes.SIGN_IN_CANCELLED) {
                doOnCancelCallback()
            } else {
                doOnFailureCallback(e.statusCode.toString(), e.message)
            }
        }
    }
}
