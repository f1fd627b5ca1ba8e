/*
 * Builds, on each call, a new CaptchaViewModelFactory bound to the reset-password captcha scene,
 * for code that needs a ViewModelProvider.Factory producer.
 */
package com.dratalor.accountui.ui.fragment

import androidx.lifecycle.ViewModelProvider
import app.account.viewmodel.CaptchaViewModelFactory
import com.pelnemex.account.api.CaptchaApi

internal object ResetPhonePwdFragmentCaptchaViewModelClosure2 : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return CaptchaViewModelFactory(CaptchaApi.CaptchaScene.SCENE_RESET_PWD)
    }
}
