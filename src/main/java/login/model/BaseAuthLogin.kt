/*
 * Runs a third-party account login against the server on a background worker and routes the reply
 * back through two LiveData holders. A subclass supplies the type code, app id, platform name and
 * request parameters. login() queues runLogin, which reads those values and hands both holders to
 * loginByThirdPart. Observers attached in the constructor forward user info to parseUserResponse,
 * turn a Loading state into a start event, and turn an Error state into a toast plus a failure
 * log. notifyCancel and notifyError are called from outside to report outcomes that never reach
 * the server.
 */
package login.model

import android.util.Log
import androidx.lifecycle.MutableLiveData
import prinotia.EnvConfig
import app.account.log.LoginLogger
import g.b.a.model.LoginStateEvent
import g.b.a.tracking.LoginEventBus
import app.account.AccountApis
import com.pelnemex.account.bean.BaseUserInfo
import com.pelnemex.account.utils.ErrorToastHelper
import com.pelnemex.account.utils.parseUserResponse
import com.pelnemex.common.Thread.ThreadManager
import com.zhy.http.okhttp.model.State

abstract class BaseAuthLogin {

    /**
     * Filled by loginByThirdPart; its observer passes each value on to parseUserResponse.
     */
    private val userInfoLiveData = MutableLiveData<BaseUserInfo>()
    private val stateLiveData = MutableLiveData<State>()

    private val threadPool = ThreadManager.getSinglePool("thirdPartLogin")

    init {
        userInfoLiveData.observeForever { userInfo ->
            notifyUserInfo(userInfo)
        }

        stateLiveData.observeForever { state ->
            handleState(state)
        }
    }

    private fun notifyUserInfo(userInfo: BaseUserInfo) {
        parseUserResponse(EnvConfig.getContext(), TAG, getPlatformName(), userInfo)
    }


    private fun handleState(state: State?) {
        Log.d(TAG, "state observeForever:$state")
        // States other than Loading and Error, including null, fall through and do nothing.
        when (state) {
            is State.Loading -> {
                LoginEventBus.postState(LoginStateEvent.Start(getPlatformName()))
            }
            is State.Error -> {
                Log.d(
                    TAG,
                    "start observer error:${state.errorMessage} code:${state.httpResponseCode} status:${state.status}"
                )
                ErrorToastHelper.showError(
                    EnvConfig.getContext(),
                    state,
                    ErrorToastHelper.RequestErrorType.LOGIN
                )
                LoginLogger.logLoginFailure(
                    TAG, getPlatformName(), "api error", "${state.status}",
                    state.errorMessage ?: "", "${state.httpResponseCode}"
                )
            }
            else -> {}
        }
    }

    // Platform identifier sent to the server for the login request.
    private val platformCode: String
        get() = when (getPlatformName()) {
            "WeChat" -> "weixin"
            "QQ" -> "qq"
            "dingDing" -> "dingtalk"
            "Facebook" -> "facebook"
            "Twitter" -> "twitter"
            "quickLogin" -> "oneKeyLogin"
            "Google" -> "google"
            else -> getPlatformName()
        }

    /**
     * getParams is read here on the worker thread, so a subclass's credentials must be set before
     * login() is called.
     */
    private fun runLogin() {
        Log.d(TAG, "loginAuth run")
        AccountApis.loginApi.loginByThirdPart(
            getType(),
            platformCode,
            getAppId(),
            getParams(),
            userInfoLiveData,
            stateLiveData
        )
    }

    fun login() {
        Log.d(TAG, "loginAuth")
        threadPool.execute { runLogin() }
    }

    fun notifyCancel() {
        LoginEventBus.postState(LoginStateEvent.Complete(false, getPlatformName()))
    }

    /**
     * Only logs the failure; unlike notifyCancel, it posts no event to LoginEventBus.
     */
    fun notifyError(code: String?, message: String?) {
        LoginLogger.logLoginFailure(TAG, getPlatformName(), "sdk error", "$code", "$message", "10003")
    }

    abstract fun getType(): Int
    abstract fun getParams(): Map<String, String>
    abstract fun getAppId(): String?
    abstract fun getPlatformName(): String

    companion object {
        private const val TAG = "WXBaseAuthLogin"
    }
}
