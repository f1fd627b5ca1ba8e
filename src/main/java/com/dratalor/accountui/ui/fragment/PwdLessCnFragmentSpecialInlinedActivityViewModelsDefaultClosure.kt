/*
 * Gives the ViewModelStore of the activity that hosts the fragment, so view models stored there
 * are shared at activity scope.
 */
package com.dratalor.accountui.ui.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class PwdLessCnFragmentSpecialInlinedActivityViewModelsDefaultClosure(private  val fragment: Fragment) :
    Function0<ViewModelStore> {
        /**
         * Looked up on each call; requireActivity throws IllegalStateException when the fragment
         * is detached.
         */
        override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
    }
