/*
 * Simulates a tap on the binding's tvLogin view, running whatever click listener that view has
 * set.
 */
package com.dratalor.accountui.ui.fragment

import com.dratalor.accountui.databinding.WxaccountLayoutAccountLoginLessPwdCnBinding

internal class PwdLessCnFragmentInitViewClosure1x6(private val binding: WxaccountLayoutAccountLoginLessPwdCnBinding) :
    Function0<Unit> {
    override fun invoke() {
        binding.tvLogin.performClick()
    }
}
