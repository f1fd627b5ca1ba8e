/*
 * Binds an email address or a phone number to an existing user. The public bind methods record
 * which kind of bind is running and hand the work to a short-task pool. There, the private request
 * method sets the token and passes both LiveData holders to the bind API, which fills them. The
 * observers set up in init log a success each time a user is posted. They log a failure with
 * status, message and HTTP code each time an error state is posted, tagged with the bind type
 * stored last.
 */
package app.account.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.account.log.LoginLogger
import app.account.AccountApis
import com.pelnemex.account.bean.BaseUser
import com.pelnemex.common.Thread.ThreadManager
import com.pelnemex.mvvmframework.viewmodel.BaseViewModel
import com.zhy.http.okhttp.model.State

class AccountBindViewModel(app: Application) : BaseViewModel(app) {
    val userLiveData = MutableLiveData<BaseUser>()
    val stateLiveData = MutableLiveData<State>()
    /**
     * Empty until bindEmail or bindPhone is first called; the observers and isBindPhone read
     * whatever value the latest call stored.
     */
    private var bindType = ""

    init {
        // These observers have no lifecycle owner, so they fire on every posted value whether or
        // not any screen is watching.
        userLiveData.observeForever {
            LoginLogger.logLoginSuccess("AccountBindViewModel", bindType, false)
        }
        stateLiveData.observeForever { state ->
            if (state is State.Error) {
                LoginLogger.logLoginFailure(
                    "AccountBindViewModel",
                    bindType,
                    "api error",
                    state.status.toString(),
                    state.errorMessage ?: "",
                    state.httpResponseCode.toString()
                )
            }
        }
    }

    private fun requestEmailBind(token: String, userId: String, email: String, region: String) {
        // Skips the request when the current state is Loading; postValue delivers later on the
        // main thread, so this check sees only states already dispatched.
        if (stateLiveData.value is State.Loading) {
            return
        }
        // postValue rather than setValue because this runs on a pool thread.
        stateLiveData.postValue(State.loading())
        AccountApis.bindApi.apply {
            setToken(token)
            bindEmail(userId, email, region, userLiveData, stateLiveData)
        }
    }

    private fun requestPhoneBind(token: String, userId: String, telephone: String, countryCode: String, captcha: String, region: String) {
        if (stateLiveData.value is State.Loading) {
            return
        }
        stateLiveData.postValue(State.loading())
        AccountApis.bindApi.apply {
            setToken(token)
            bindPhone(
                userId,
                telephone,
                countryCode,
                captcha,
                region,
                userLiveData,
                stateLiveData
            )
        }
    }

    /**
     * 邮箱绑定
     */
    fun bindEmail(userId: String, token: String, email: String, region: String) {
        bindType = "bindEmail"
        ThreadManager.getShortPool().execute {
            requestEmailBind(token, userId, email, region)
        }
    }

    /**
     * 电话绑定
     */
    fun bindPhone(
        userId: String,
        token: String,
        telephone: String,
        countryCode: String,
        captcha: String,
        region: String
    ) {
        bindType = "bindPhone"
        ThreadManager.getShortPool().execute {
            requestPhoneBind(token, userId, telephone, countryCode, captcha, region)
        }
    }

    fun isBindPhone(): Boolean {
        return bindType == "bindPhone"
    }
}
