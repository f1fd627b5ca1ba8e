/*
 * Logs a user in either by account and password or by phone and captcha. Each entry point stores a
 * login-method label, then calls the login API, which fills the user-info and state LiveData. The
 * init observers pass each posted user info and that label to parseUserResponse. They log any
 * error state as a login failure.
 */
package app.account.viewmodel

import android.app.Application
import android.util.Log
import androidx.lifecycle.MutableLiveData
import app.account.log.LoginLogger
import app.account.AccountApis
import com.pelnemex.account.bean.BaseUserInfo
import com.pelnemex.account.utils.parseUserResponse
import com.pelnemex.common.StringUtil
import com.pelnemex.mvvmframework.viewmodel.BaseViewModel
import com.zhy.http.okhttp.model.State

class AccountLoginViewModel(private val app: Application) : BaseViewModel(app) {
    val userInfoLiveData = MutableLiveData<BaseUserInfo>()
    val stateLiveData = MutableLiveData<State>()
    private var loginMethod: String = ""

    init {
        userInfoLiveData.observeForever {
            Log.d("test","AccountLoginViewModel observeForever:${it}")
            parseUserResponse(app.applicationContext, TAG, loginMethod, it)
        }
        stateLiveData.observeForever { state ->
            if (state is State.Error) {
                LoginLogger.logLoginFailure(
                    TAG,
                    loginMethod,
                    "api error",
                    state.status.toString(),
                    state.errorMessage ?: "",
                    state.httpResponseCode.toString()
                )
            }
        }
    }
    /**
     * Accounts that StringUtil.isPhone accepts get the label "password" and all others get
     * "mailbox"; the label only tags parsing and logging and does not choose the API call.
     */
    private fun detectLoginMethod(account: String): String {
        return when {
            StringUtil.isPhone(account) -> "password"
            else -> "mailbox"
        }
    }
    fun login(account: String, password: String) {
        loginMethod = detectLoginMethod(account)
        AccountApis.loginApi.loginByAccountPassword(account, password, userInfoLiveData, stateLiveData)
    }

    fun loginByPhone(countryCode: String, phone: String, captcha: String) {
        loginMethod = "Verification code"
        AccountApis.loginApi.loginByPhoneCaptcha(countryCode, phone, captcha, userInfoLiveData, stateLiveData)
    }
    companion object {
        private const val TAG = "AccountLoginViewModel"
    }
}
