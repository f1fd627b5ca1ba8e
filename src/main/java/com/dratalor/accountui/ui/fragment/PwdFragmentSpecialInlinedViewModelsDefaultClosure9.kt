/*
 * Yields creation extras by trying extrasProducer, then the owner's default extras, then
 * CreationExtras.Empty.
 */
package com.dratalor.accountui.ui.fragment

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class PwdFragmentSpecialInlinedViewModelsDefaultClosure9(
    private val extrasProducer: Function0<CreationExtras?>?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        // Example: a producer returning null and an owner with default extras gives the owner's
        // extras; no producer and a plain owner give Empty.
        return extrasProducer?.invoke() ?:
        (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.
            defaultViewModelCreationExtras ?: CreationExtras.Empty
    }
}
