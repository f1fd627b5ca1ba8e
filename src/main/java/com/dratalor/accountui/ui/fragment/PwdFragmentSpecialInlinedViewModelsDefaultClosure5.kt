/*
 * Chooses the ViewModelProvider.Factory for a view model whose store owner comes from a Lazy,
 * preferring that owner's default factory.
 */
package com.dratalor.accountui.ui.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class PwdFragmentSpecialInlinedViewModelsDefaultClosure5(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        // The owner is read through ownerDelegate.value here; if it lacks
        // HasDefaultViewModelProviderFactory the as? cast yields null.
        return (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.
            defaultViewModelProviderFactory
        // Falls back to the fragment's own default factory
            ?: fragment.defaultViewModelProviderFactory
    }
}
