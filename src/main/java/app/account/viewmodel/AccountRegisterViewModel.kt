/*
 * Registers a user by email or by phone with a password, and both calls hand the user-info and
 * state LiveData to the register API. registerTypeLiveData picks the label: 1 means phone and any
 * other value means email. On a posted user the observer either passes it to parseUserResponse or
 * only logs a success, depending on the EnvConfig phone-register flag. Error states are logged as
 * failures under the same label.
 */
package app.account.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import prinotia.EnvConfig
import app.account.log.LoginLogger
import app.account.AccountApis
import com.pelnemex.account.bean.BaseUserInfo
import com.pelnemex.account.utils.parseUserResponse
import com.pelnemex.mvvmframework.viewmodel.BaseViewModel
import com.zhy.http.okhttp.model.State

class AccountRegisterViewModel(private val app: Application) : BaseViewModel(app) {
    /**
     * Neither register method sets this, so the label follows whatever the caller last stored; for
     * example 1 gives "phoneForRegister", while 0 or null gives "emailForRegister".
     */
    val registerTypeLiveData = MutableLiveData<Int>()
    val userInfoLiveData = MutableLiveData<BaseUserInfo>()
    val stateLiveData = MutableLiveData<State>()
    val integerLiveData = MutableLiveData<Int>()
    // 成功与失败
    val successLiveData = MutableLiveData<Boolean>()

    init {
        userInfoLiveData.observeForever {
            if(EnvConfig.getInstance().isPhoneRegister()) {
                val key =
                    if (registerTypeLiveData.value == 1) "phone" else "email"
                parseUserResponse(app, TAG, "${key}ForRegister", it)
            } else {
                LoginLogger.logLoginSuccess(TAG, if(registerTypeLiveData.value == 1) "phoneForRegister" else "emailForRegister", true)
            }
        }
        stateLiveData.observeForever { state ->
            if (state is State.Error) {
                val key =
                    if (registerTypeLiveData.value == 1) "phone" else "email"
                LoginLogger.logLoginFailure(
                    TAG,
                    "${key}ForRegister",
                    "api error",
                    state.status.toString(),
                    state.errorMessage ?: "",
                    state.httpResponseCode.toString()
                )
            }
        }
        // Posted, so the 0 arrives on a later main-thread pass; until then the value is null,
        // which also counts as email.
        registerTypeLiveData.postValue(0)
    }

    fun registerByEmail(email: String, pwd: String, captcha: String?) {
        AccountApis.registerApi.registerByEmailPwd(
            email,
            pwd,
            captcha,
            userInfoLiveData,
            stateLiveData
        )
    }

    fun registerByPhone(telephone: String, pwd: String, countryCode: Int) {
        AccountApis.registerApi.registerByPhonePwd(
            telephone,
            pwd,
            countryCode,
            userInfoLiveData,
            stateLiveData
        )
    }
    companion object {
        private const val TAG = "AccountRegisterViewModel"
    }
}
