/*
 * Drives WeChat login through one shared instance that wraps a single WeChatLogin. doPlatformLogin
 * sends an auth request through the WeChat SDK. setOnActivityResult reads the returned code from
 * an Intent, stores it and calls startAuthLogin, and setAndCheckAuthLoginParam copies the stored
 * code into the WeChatLogin. A missing or empty code goes to the failure callback instead.
 */
package login.wechat

import android.app.Activity
import android.content.Intent
import android.util.Log
import android.widget.Toast
import login.model.WeChatLogin
import app.account.util.AppConfigLoader
import app.account.util.AppInstallChecker
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.WXAPIFactory

object WechatLoginManager : LoginManager<WeChatLogin>(WeChatLogin()) {
    private var wechatCode: String? = null
    /**
     * Returns false and leaves the WeChatLogin untouched when no code has been stored yet.
     */
    override fun setAndCheckAuthLoginParam(authLogin: WeChatLogin): Boolean {
        val code = wechatCode ?: return false
        authLogin.setAuthCode(code)
        return true
    }

    override fun doPlatformLogin(activity: Activity) {
        val api = WXAPIFactory.createWXAPI(activity, AppConfigLoader.AccountIds.wechatId, false)
        api.registerApp(AppConfigLoader.AccountIds.wechatId)
        val reqSample = SendAuth.Req()
        reqSample.scope = "snsapi_userinfo"
        reqSample.state = "wechat_sdk_demo_test"
        // The SDK is registered before this check, but no request is sent when WeChat is missing;
        // the user only sees a toast.
        if (!AppInstallChecker.isWeChatInstalled(activity)) {
            Toast.makeText(activity, "未检测到微信客户端", Toast.LENGTH_SHORT).show()
            return
        }
        api.sendReq(reqSample)
    }

    override fun setOnActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Log.d("WechatLoginManager", "setOnActivityResult requestCode:$requestCode resultCode:$resultCode data:$data")
        if (requestCode == Activity.RESULT_OK) {
            if (data != null) {
                val message = data.getStringExtra("extra_code_key")
                wechatCode = message
                // The stored code keeps the empty or null value even on this failure path.
                if (wechatCode.isNullOrEmpty()) {
                    val errorMessage = data.getStringExtra("extra_error_message_key")
                    doOnFailureCallback(resultCode.toString(), errorMessage)
                    return
                }
                Log.d("WechatLoginManager", "wechatCode:$wechatCode")
                startAuthLogin()
            } else {
                doOnFailureCallback(resultCode.toString(), "message is null")
            }
        } else {
            doOnCancelCallback()
        }
    }

    override val loginMethod = "WeChat"
}
