/*
 * Singleton DingTalk login flow. doPlatformLogin sends an auth request to the DingTalk app.
 * setOnActivityResult stores the returned code and either reports failure or calls startAuthLogin.
 * setAndCheckAuthLoginParam copies the stored code into the DingDingLogin it is given.
 */
package login.wechat

import android.app.Activity
import android.content.Intent
import android.widget.Toast
import app.account.util.AppConfigLoader
import app.account.util.AppInstallChecker
import com.android.dingtalk.share.ddsharemodule.DDShareApiFactory
import com.android.dingtalk.share.ddsharemodule.message.SendAuth
import login.model.DingDingLogin

/**
 * DingTalk login: the auth code comes back through DDShareBaseActivity, which calls
 * [setOnActivityResult] in the same form as the WeChat entry does.
 */
object DingDingLoginHelper : LoginManager<DingDingLogin>(DingDingLogin()) {
    private var authCode: String? = null

    override val loginMethod = "dingDing"

    override fun setAndCheckAuthLoginParam(authLogin: DingDingLogin): Boolean {
        // With no stored code, the check fails and authLogin is left unchanged.
        val code = authCode ?: return false
        authLogin.setAuthCode(code)
        return true
    }

    override fun doPlatformLogin(activity: Activity) {
        // Without the app installed, a toast is shown and no request is sent.
        if (!AppInstallChecker.isDingTalkInstalled(activity)) {
            Toast.makeText(activity, "未检测到钉钉客户端", Toast.LENGTH_SHORT).show()
            return
        }
        val api = DDShareApiFactory.createDDShareApi(activity, AppConfigLoader.AccountIds.dingTalkId, false)
        val req = SendAuth.Req()
        req.scope = SendAuth.Req.SNS_LOGIN
        req.state = "login"
        api.sendReq(req)
    }

    override fun setOnActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == Activity.RESULT_OK) {
            val code = data?.getStringExtra("extra_code_key")
            // Stored before the empty check, so a failed result also replaces any earlier code.
            authCode = code
            if (code.isNullOrEmpty()) {
                doOnFailureCallback(resultCode.toString(), data?.getStringExtra("extra_error_message_key"))
                return
            }
            startAuthLogin()
        } else {
            // Any other requestCode is reported as a cancel.
            doOnCancelCallback()
        }
    }
}
