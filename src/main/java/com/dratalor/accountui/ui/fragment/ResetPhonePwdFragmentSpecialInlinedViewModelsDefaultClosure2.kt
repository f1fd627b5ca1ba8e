/*
 * Calls ownerProducer on every invocation and returns whichever owner it yields, adding no caching
 * of its own.
 */
package com.dratalor.accountui.ui.fragment

import androidx.lifecycle.ViewModelStoreOwner

class ResetPhonePwdFragmentSpecialInlinedViewModelsDefaultClosure2(private val ownerProducer: () -> ViewModelStoreOwner) :
    () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer()
    }
}
