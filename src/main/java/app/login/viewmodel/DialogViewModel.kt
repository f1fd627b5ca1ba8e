/*
 * Publishes dialog message state through LiveData. showMessage posts cancelable text with an
 * optional spinner. clearMessage posts empty text with no spinner that cannot be cancelled.
 */
package app.login.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.pelnemex.mvvmframework.viewmodel.BaseViewModel

class DialogViewModel(app: Application) : BaseViewModel(app) {

    val messageState = MutableLiveData<LoadingState>()

    fun clearMessage() {
        messageState.postValue(LoadingState("", false, false))
    }

    fun showMessage(text: String, showLoading: Boolean) {
        messageState.postValue(LoadingState(text, showLoading, true))
    }

    class LoadingState(val text: String, val isShowLoading: Boolean, val isCancelable: Boolean)

}
