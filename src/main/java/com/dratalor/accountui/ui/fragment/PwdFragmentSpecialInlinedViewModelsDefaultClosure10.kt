/*
 * Picks the ViewModelProvider.Factory for a view model kept by a lazily resolved
 * ViewModelStoreOwner.
 */
package com.dratalor.accountui.ui.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class PwdFragmentSpecialInlinedViewModelsDefaultClosure10(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
): Function0<ViewModelProvider.Factory> {
    /**
     * Reading ownerDelegate.value resolves the owner no earlier than this call; an owner not
     * implementing HasDefaultViewModelProviderFactory makes the as? cast give null.
     */
    override fun invoke(): ViewModelProvider.Factory {
        return (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.
            defaultViewModelProviderFactory
        // Falls back to the fragment's own default factory
            ?: fragment.defaultViewModelProviderFactory
    }
}
