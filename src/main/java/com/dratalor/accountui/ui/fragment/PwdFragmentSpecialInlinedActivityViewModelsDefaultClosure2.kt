/*
 * Resolves creation extras for an activity-scoped view model: the optional producer's result wins,
 * else the host activity's default extras.
 */
package com.dratalor.accountui.ui.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class PwdFragmentSpecialInlinedActivityViewModelsDefaultClosure2(
    private val extrasProducer: Function0<CreationExtras?>?,
    private val fragment: Fragment
) :
    Function0<CreationExtras> {

        override fun invoke(): CreationExtras {
            // Both a null producer and a producer returning null lead to the activity branch,
            // which needs the fragment attached.
            return extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
        }
    }
