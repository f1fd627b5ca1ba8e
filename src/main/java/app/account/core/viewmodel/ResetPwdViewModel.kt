/*
 * Holds the selected tab as LiveData, which has no value until a select method runs; both setters
 * use setValue, so they must be called on the main thread.
 */
package app.account.core.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * The selected tab of the password reset page: 0 phone, 1 email.
 */
class ResetPwdViewModel : ViewModel() {
    private val _tab = MutableLiveData<Int>()
    val tab: LiveData<Int> = _tab

    fun selectEmailTab() {
        _tab.value = 1
    }

    fun selectPhoneTab() {
        _tab.value = 0
    }
}
