/*
 * Records login outcomes. Each method writes a debug log and sends analytics through
 * LoginAnalytics only when EnvConfig reports isCnMode as false, and then notifies other code. A
 * failure is posted as a LoginStateEvent.Failure on LoginEventBus. A success posts no
 * LoginStateEvent, but a first registration posts an empty map on a separate LiveEventBus channel.
 */
package app.account.log

import android.util.Log
import prinotia.EnvConfig
import g.b.a.model.LoginStateEvent
import g.b.a.tracking.LoginAnalytics
import g.b.a.tracking.LoginEventBus
import com.pelnemex.common.event.LiveEventBus

// 记录登录结果，并且分发登录状态事件
object LoginLogger {

    /**
     * 记录登录失败的结果
     * @param loginMethod  登陆方式
     * @param logMessage  登陆失败原因
     * @param code  失败代码
     * @param networkMessage 网络请求返回的信息
     * @param responseCode 网络请求返回的code
     */
    @JvmStatic
    fun logLoginFailure(
        TAG: String,
        loginMethod: String,
        logMessage: String,
        code: String,
        networkMessage: String,
        responseCode: String
    ) {
        Log.d(
            TAG,
            "loginFailLog loginMethod=$loginMethod, cause=$logMessage code:$code networkMessage:$networkMessage responseCode:$responseCode"
        )
        if (!EnvConfig.getInstance().isCnMode) {
            LoginAnalytics.trackFailure(loginMethod, logMessage, code)
        }
        // This post happens whatever isCnMode says, so LoginEventBus observers see every failure.
        // The arguments map responseCode to responseCode, code to status, networkMessage to
        // message and loginMethod to method.
        LoginEventBus.postState(
            LoginStateEvent.Failure(
                responseCode,
                code,
                networkMessage,
                loginMethod
            )
        )
    }

    /**
     * 记录注册/登录成功的结果
     * @param loginMethod  登陆方式
     * @param isFirstRegister  是否是新注册用户
     */
    @JvmStatic
    fun logLoginSuccess(TAG: String, loginMethod: String, isFirstRegister: Boolean) {
        Log.d(TAG, "loginSuccessLog loginMethod=$loginMethod")
        if (!EnvConfig.getInstance().isCnMode) {
            LoginAnalytics.trackSuccess(loginMethod, isFirstRegister)
        }
        // Only new registrations emit this signal, and the posted map always has no entries.
        if (isFirstRegister) {
            //注册埋点 上报
            LiveEventBus.get().with("flyer_conversion_registration")
                .postValue(mutableMapOf<String, String>())
        }
    }
}
