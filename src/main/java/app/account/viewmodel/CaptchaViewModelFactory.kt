/*
 * Creates a CaptchaViewModel for a fixed scene whatever modelClass asks for, so the cast holds
 * only when that class is requested.
 */
package app.account.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.pelnemex.account.api.CaptchaApi

class CaptchaViewModelFactory(private val scene: CaptchaApi.CaptchaScene) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return CaptchaViewModel(scene) as T
    }
}
