/*
 * Returns the ViewModelStore of the Lazy-held owner, reading ownerDelegate.value on every call, so
 * resolution waits until invoke.
 */
package com.dratalor.accountui.ui.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class PwdFragmentSpecialInlinedViewModelsDefaultClosure8(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return ownerDelegate.value.viewModelStore
    }
}
