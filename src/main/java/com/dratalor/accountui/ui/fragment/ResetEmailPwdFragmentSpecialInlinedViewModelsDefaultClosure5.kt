/*
 * Picks the ViewModelProvider.Factory for creating a ViewModel, preferring the factory of an owner
 * that is resolved lazily over the fragment's own.
 */
package com.dratalor.accountui.ui.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

public class ResetEmailPwdFragmentSpecialInlinedViewModelsDefaultClosure5(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelProvider.Factory {
    /**
     * Reading ownerDelegate.value forces the owner; if it does not implement
     * HasDefaultViewModelProviderFactory, the fragment's defaultViewModelProviderFactory is
     * returned instead.
     */
    override fun invoke(): ViewModelProvider.Factory =
        (ownerDelegate.value as? HasDefaultViewModelProviderFactory)
            ?.defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory
}
