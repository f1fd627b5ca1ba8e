/*
 * Forwards every invoke to the held owner producer, so each call may yield a different
 * ViewModelStoreOwner.
 */
package com.dratalor.accountui.ui.fragment

import androidx.lifecycle.ViewModelStoreOwner

public class ResetEmailPwdFragmentSpecialInlinedViewModelsDefaultClosure7(
    private val ownerProducer: () -> ViewModelStoreOwner,
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
