/*
 * Chooses the view-model factory from the lazily resolved owner, falling back to the fragment's
 * factory.
 */
package com.dratalor.accountui.ui.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class ResetPhonePwdFragmentSpecialInlinedViewModelsDefaultClosure10(
    private val fragment: Fragment,
    private val ownerLazy: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // Reading ownerLazy.value resolves the owner on first use, and an owner that does not
        // implement HasDefaultViewModelProviderFactory falls through to the fragment's default
        // factory.
        return (ownerLazy.value as? HasDefaultViewModelProviderFactory)
            ?.defaultViewModelProviderFactory
        ?: fragment.defaultViewModelProviderFactory
    }
}
