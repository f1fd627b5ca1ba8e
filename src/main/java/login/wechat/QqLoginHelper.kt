/*
 * Runs QQ sign-in through the Tencent SDK and turns its answer into a passport login.
 * doPlatformLogin reads the qqAppId meta-data into appId and starts Tencent login with the one
 * listener. The SDK reaches that listener directly or through setOnActivityResult. onComplete
 * keeps the JSON in response and calls startAuthLogin, whose check copies access_token, appId,
 * unionid and openid into the QqLogin.
 */
package login.wechat

import android.app.Activity
import android.content.Intent
import com.pelnemex.common.function.DeviceInfoUtil
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent
import com.tencent.tauth.UiError
import login.model.QqLogin
import org.json.JSONObject

/**
 * QQ login through the Tencent SDK; its answer carries the token and ids the passport login needs.
 */
object QqLoginHelper : LoginManager<QqLogin>(QqLogin()) {
    private var response: JSONObject? = null
    private var appId: String? = null

    override val loginMethod = "QQ"

    /**
     * Errors and cancels go straight on to the QqLogin, and onWarning does nothing.
     */
    private val listener = object : IUiListener {
        override fun onComplete(result: Any?) {
            response = result as? JSONObject
            if (response == null) {
                doOnFailureCallback("-1", "empty response")
                return
            }
            startAuthLogin()
        }

        override fun onError(error: UiError) {
            doOnFailureCallback(error.errorCode.toString(), error.errorMessage)
        }

        override fun onCancel() {
            doOnCancelCallback()
        }

        override fun onWarning(code: Int) {
        }
    }

    override fun setAndCheckAuthLoginParam(authLogin: QqLogin): Boolean {
        // With no stored answer, or an empty access_token, nothing is set and no login is sent. A
        // missing unionid or openid comes through as an empty string from optString, and a null
        // appId is passed as an empty string.
        val json = response ?: return false
        val token = json.optString("access_token")
        if (token.isEmpty()) {
            return false
        }
        authLogin.setCredentials(token, appId ?: "", json.optString("unionid"), json.optString("openid"))
        return true
    }

    override fun doPlatformLogin(activity: Activity) {
        appId = DeviceInfoUtil.getAppMetaData(activity, "qqAppId")
        val tencent = Tencent.createInstance(appId, activity.applicationContext)
        tencent.login(activity, "all", listener)
    }

    override fun setOnActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Tencent.onActivityResultData(requestCode, resultCode, data, listener)
    }
}
