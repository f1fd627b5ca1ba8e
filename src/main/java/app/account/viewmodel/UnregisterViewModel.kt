/*
 * Unregisters the user's account: the token is set on the unregister API and the call runs on a
 * short-task pool, reporting through successLiveData and stateLiveData.
 */
package app.account.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.account.AccountApis
import com.pelnemex.common.Thread.ThreadManager
import com.zhy.http.okhttp.model.State

class UnregisterViewModel : ViewModel() {
    // 成功与失败
    val successLiveData = MutableLiveData<Boolean>()
    val stateLiveData = MutableLiveData<State>()

    /**
     * 注销账号
     */
    fun unregister(token: String, userId: String, countryCode: String?) {
        ThreadManager.getShortPool().execute {
            AccountApis.unRegisterApi.apply {
                setToken(token)
                unregister(successLiveData, stateLiveData, userId, countryCode)
            }
        }
    }
}
