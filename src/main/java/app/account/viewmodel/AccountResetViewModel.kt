/*
 * Resets a password by email or by phone. The validate methods check the form fields and return a
 * code. The reset methods store a reset-type label, then call the reset-password API, which fills
 * the user-info and state LiveData. The init observers pass each posted user info to
 * parseUserResponse and log each error state as a failure, both tagged with that label.
 */
package app.account.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.account.log.LoginLogger
import app.account.AccountApis
import com.pelnemex.account.bean.BaseUserInfo
import com.pelnemex.account.utils.isValidPhoneNumber
import com.pelnemex.account.utils.parseUserResponse
import com.pelnemex.common.StringUtil
import com.pelnemex.mvvmframework.viewmodel.BaseViewModel
import com.zhy.http.okhttp.model.State

class AccountResetViewModel(private val app: Application) : BaseViewModel(app) {
    val userInfoLiveData = MutableLiveData<BaseUserInfo>()
    val stateLiveData = MutableLiveData<State>()
    private var resetType: String = ""

    init {
        userInfoLiveData.observeForever {
            parseUserResponse(app.applicationContext, TAG, resetType, it)
        }
        stateLiveData.observeForever { state ->
            if (state is State.Error) {
                LoginLogger.logLoginFailure(
                    TAG,
                    resetType,
                    "api error",
                    state.status.toString(),
                    state.errorMessage ?: "",
                    state.httpResponseCode.toString()
                )
            }
        }
    }
    /**
     * 验证验证码格式
     * @param captcha 验证码
     * @return 返回结果 true，成功，false 错误
     */
    private fun isValidCaptcha(captcha: String): Boolean {
        // A captcha passes only when StringUtil.isValidCaptcha accepts it and it is exactly four
        // characters long; for example "123" fails on length alone.
        if(!StringUtil.isValidCaptcha(captcha) || captcha.length != 4) {
            return false
        }
        return true
    }
    /**
     * Checks run in a fixed order and the first failure wins: -1 empty email, -2 bad email format,
     * -3 empty captcha, -5 bad captcha, -4 empty password, and 1 when all pass; so an empty email
     * with an empty password returns -1, not -4.
     */
    fun validateEmailReset(email: String, captcha: String, password: String): Int {
        if (email.isEmpty()) {  // 邮箱为空
            return -1
        }
        if (!StringUtil.isEmail(email)) {  // 邮箱格式不合法
            return -2
        }
        if (captcha.isEmpty()) {  // 验证码为空
            return -3
        }
        if (!isValidCaptcha(captcha)) {  // 验证码格式不合法
            return -5
        }
        if (password.isEmpty()) {  // 密码为空
            return -4
        }
        return 1
    }
    /**
     * Same order and codes as validateEmailReset, with isValidPhoneNumber taking the place of the
     * email format check.
     */
    fun validatePhoneReset(phone: String, captcha: String, password: String): Int {
        if (phone.isEmpty()) {  // 手机号为空
            return -1
        }
        if (!isValidPhoneNumber(phone)) {  // 电话格式不合法
            return -2
        }
        if (captcha.isEmpty()) {  // 验证码为空
            return -3
        }
        if (!isValidCaptcha(captcha)) {  // 验证码格式不合法
            return -5
        }
        if (password.isEmpty()) {  // 密码为空
            return -4
        }
        return 1
    }

    fun resetByEmail(email: String, pwd: String, captcha: String) {
        resetType = "emailForReset"
        AccountApis.resetPwdApi.resetEmailPwd(
            email,
            pwd,
            captcha,
            userInfoLiveData,
            stateLiveData
        )
    }

    fun resetByPhone(telephone: String, pwd: String, captcha: String, countryCode: Int) {
        resetType = "phoneForReset"
        AccountApis.resetPwdApi.resetPhonePwd(
            telephone,
            pwd,
            captcha,
            countryCode,
            userInfoLiveData,
            stateLiveData
        )
    }
    companion object {
        private const val TAG = "AccountResetViewModel"
    }
}
