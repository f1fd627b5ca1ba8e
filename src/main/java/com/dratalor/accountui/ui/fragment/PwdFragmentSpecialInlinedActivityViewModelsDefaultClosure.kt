/*
 * Returns the ViewModelStore owned by the activity hosting the fragment, not the fragment's own
 * store.
 */
package com.dratalor.accountui.ui.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class PwdFragmentSpecialInlinedActivityViewModelsDefaultClosure(private  val fragment: Fragment) :
    Function0<ViewModelStore> {
        /**
         * Fails with IllegalStateException from requireActivity when called before attach or after
         * detach.
         */
        override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
    }
