/*
 * Sends email or phone verification codes for the scene given at construction, and runs the resend
 * countdown. The send methods do nothing while the state is Loading. Otherwise they set the scene
 * on the captcha API and let it fill sentLiveData and stateLiveData. startCountdown posts the
 * remaining seconds once a second from a Timer thread. stopTimer or onCleared cancels it.
 */
package app.account.viewmodel

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.account.AccountApis
import com.pelnemex.account.api.CaptchaApi
import com.pelnemex.common.StringUtil
import com.zhy.http.okhttp.model.State
import java.util.Timer
import java.util.TimerTask

class CaptchaViewModel(private val scene: CaptchaApi.CaptchaScene) : ViewModel() {
    // 成功与失败
    val sentLiveData = MutableLiveData<Boolean>()
    val stateLiveData = MutableLiveData<State>()

    val countdownLiveData = MutableLiveData<Int>()
    // 倒计时定时器
    private var timer: Timer? = null
    private val countdownSeconds = 60 // 60秒倒计时

    fun stopTimer() {
        timer?.cancel()
        timer = null
    }

    /**
     * 验证邮箱格式
     * @param email 邮箱
     * @return 返回结果 1，成功，-1 为空，-2 错误
     */
    fun validateEmail(email: String): Int {
        if (TextUtils.isEmpty(email)) {
            return -1
        }
        if (!StringUtil.isEmail(email)) {
            return -2
        }
        return 1
    }

    /**
     * 验证手机号格式
     * @param phone 手机号
     * @return 返回结果 1，成功，-1 为空，-2 错误
     */
    fun validatePhone(phone: String): Int {
        if (TextUtils.isEmpty(phone)) {
            return -1
        }
        if (!StringUtil.isPhone(phone)) {
            return -2
        }
        return 1
    }

    /**
     * 发送邮箱验证码
     * @param email 邮箱
     */
    fun sendEmailCaptcha(email: String) {
        // 已经拉起请求，请等待结果
        if (stateLiveData.value is State.Loading) {
            return
        }
        // setScene is called before every request so the API object from AccountApis uses this
        // view model's scene.
        AccountApis.captchaApi.apply {
            setScene(scene)
            getEmailCaptcha(email, sentLiveData, stateLiveData)
        }
    }

    /**
     * 发送手机验证码
     * @param telephone 手机号
     * @param countryCode 手机号区号
     */
    fun sendPhoneCaptcha(telephone: String, countryCode: Int) {
        // 已经拉起请求，请等待结果
        if (stateLiveData.value is State.Loading) {
            return
        }
        AccountApis.captchaApi.apply {
            setScene(scene)
            getPhoneCaptcha(telephone, countryCode, sentLiveData, stateLiveData)
        }
    }

    /**
     * 启动定时器
     */
    fun startCountdown() {
        // Only one timer runs at a time, and a second call while counting is ignored. Starting
        // with no delay, the posted values go 59, 58, down to 0, then -1. At -1 the timer is
        // cancelled and -1 is still posted. After that, timer is null, so a later call starts a
        // fresh countdown.
        if (timer == null) {
            timer = Timer()
            timer?.schedule(object : TimerTask() {
                private var remaining = countdownSeconds
                override fun run() {
                    remaining--
                    if (remaining < 0) {
                        stopTimer()
                    }
                    countdownLiveData.postValue(remaining)
                }
            }, 0, 1000)
        }
    }

    override fun onCleared() {
        super.onCleared()
        stopTimer()
    }
}
