/*
 * Gives the host activity's default ViewModelProvider.Factory for the fragment, looked up on every
 * invoke.
 */
package com.dratalor.accountui.ui.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class PwdCNFragmentSpecialInlinedActivityViewModelsDefaultClosure3(private val fragment: Fragment) :
    Function0<ViewModelProvider.Factory> {
        /**
         * requireActivity throws IllegalStateException if the fragment has no activity yet.
         */
        override fun invoke(): ViewModelProvider.Factory =
            fragment.requireActivity().defaultViewModelProviderFactory
    }
