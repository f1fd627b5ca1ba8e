/*
 * Wraps a function that yields a ViewModelStoreOwner and calls it anew on every invoke, returning
 * whatever owner it gives without caching.
 */
package com.dratalor.accountui.ui.fragment

import androidx.lifecycle.ViewModelStoreOwner

public class ResetEmailPwdFragmentSpecialInlinedViewModelsDefaultClosure2(
    private val ownerProducer: () -> ViewModelStoreOwner,
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
