/*
 * Returns the ViewModelStore of the owner in ownerLazy; the first call resolves that owner, and
 * every call after it reuses it.
 */
package com.dratalor.accountui.ui.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ResetPhonePwdFragmentSpecialInlinedViewModelsDefaultClosure8(private val ownerLazy: Lazy<ViewModelStoreOwner>) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return ownerLazy.value.viewModelStore
    }
}
