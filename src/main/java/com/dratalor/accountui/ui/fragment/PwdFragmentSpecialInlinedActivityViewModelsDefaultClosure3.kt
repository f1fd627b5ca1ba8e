/*
 * Supplies the default ViewModelProvider.Factory of the fragment's host activity, fetched again on
 * each call.
 */
package com.dratalor.accountui.ui.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class PwdFragmentSpecialInlinedActivityViewModelsDefaultClosure3(private val fragment: Fragment) :
    Function0<ViewModelProvider.Factory> {
        /**
         * Throws IllegalStateException through requireActivity when the fragment is not attached.
         */
        override fun invoke(): ViewModelProvider.Factory =
            fragment.requireActivity().defaultViewModelProviderFactory
    }
