/*
 * Hands back the viewModelStore of the owner in ownerDelegate; the first invoke triggers the
 * Lazy's initializer.
 */
package com.dratalor.accountui.ui.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

public class ResetEmailPwdFragmentSpecialInlinedViewModelsDefaultClosure8(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}
