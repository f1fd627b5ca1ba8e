/*
 * Tracks a login screen state as an integer posted through LiveData. showLoading sets it to 1 and
 * hideLoading sets it back to 0.
 */
package app.login.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.feature.AccountConfig
import com.pelnemex.account.utils.isRegionAllowed
import com.pelnemex.mvvmframework.viewmodel.BaseViewModel

class LoginStateViewModel(app: Application) : BaseViewModel(app) {

    // 0: 初始状态；1: 加载中或当前地区不可用
    val state = MutableLiveData<Int>()

    /**
     * At creation the state is 1 only when the region check is enabled and the region is not
     * allowed. Otherwise it is 0.
     */
    init {
        state.postValue(if (AccountConfig.isRegionCheckEnabled) {
            if (isRegionAllowed()) 0 else 1
        } else {
            0
        })
    }

    private fun setState(newState: Int) {
        state.postValue(newState)
    }

    /**
     * 显示加载动画
     */
    fun showLoading() {
        setState(1)
    }

    /**
     * 隐藏加载动画
     */
    fun hideLoading() {
        setState(0)
    }

}
