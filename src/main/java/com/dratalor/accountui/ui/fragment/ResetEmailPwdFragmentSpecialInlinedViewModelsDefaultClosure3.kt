/*
 * Supplies the ViewModelStore of an owner held in a Lazy, so the owner is resolved on the first
 * invoke and reused afterward.
 */
package com.dratalor.accountui.ui.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

public class ResetEmailPwdFragmentSpecialInlinedViewModelsDefaultClosure3(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}
