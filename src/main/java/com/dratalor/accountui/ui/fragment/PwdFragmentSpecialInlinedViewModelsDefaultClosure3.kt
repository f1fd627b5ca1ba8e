/*
 * Returns the ViewModelStore of the owner held by ownerDelegate, so the owner is resolved no
 * earlier than the first invoke.
 */
package com.dratalor.accountui.ui.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class PwdFragmentSpecialInlinedViewModelsDefaultClosure3(private  val ownerDelegate: Lazy<ViewModelStoreOwner>) :
    Function0<ViewModelStore> {
        override fun invoke(): ViewModelStore {
            return ownerDelegate.value.viewModelStore
        }
    }
