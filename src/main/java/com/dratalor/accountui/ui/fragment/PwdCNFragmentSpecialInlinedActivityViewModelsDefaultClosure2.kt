/*
 * Gives creation extras for an activity-scoped view model, taking a caller's producer first and
 * otherwise the host activity's defaults.
 */
package com.dratalor.accountui.ui.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class PwdCNFragmentSpecialInlinedActivityViewModelsDefaultClosure2(
    private val extrasProducer: Function0<CreationExtras?>?,
    private val fragment: Fragment
) :
    Function0<CreationExtras> {

        override fun invoke(): CreationExtras {
            // Falls back to the activity when the producer is null or yields null; that path needs
            // an attached fragment.
            return extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
        }
    }
