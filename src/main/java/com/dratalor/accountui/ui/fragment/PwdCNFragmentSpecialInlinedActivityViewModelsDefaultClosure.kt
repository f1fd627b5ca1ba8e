/*
 * Hands back the ViewModelStore of the fragment's host activity, so view models stored there are
 * shared at activity scope.
 */
package com.dratalor.accountui.ui.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class PwdCNFragmentSpecialInlinedActivityViewModelsDefaultClosure(private  val fragment: Fragment) :
    Function0<ViewModelStore> {
        /**
         * Reads the store afresh on each call; requireActivity throws IllegalStateException while
         * the fragment is detached.
         */
        override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
    }
