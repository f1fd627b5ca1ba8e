/*
 * Supplies the default ViewModelProvider.Factory of the fragment's host activity, read again on
 * every invoke.
 */
package com.dratalor.accountui.ui.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class PwdLessCnFragmentSpecialInlinedActivityViewModelsDefaultClosure3(private val fragment: Fragment) :
    Function0<ViewModelProvider.Factory> {
        /**
         * Throws IllegalStateException through requireActivity if the fragment is not attached to
         * an activity.
         */
        override fun invoke(): ViewModelProvider.Factory =
            fragment.requireActivity().defaultViewModelProviderFactory
    }
