/*
 * Supplies creation extras for an activity-scoped view model: the optional producer's value first,
 * else the host activity's default extras.
 */
package com.dratalor.accountui.ui.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class PwdLessCnFragmentSpecialInlinedActivityViewModelsDefaultClosure2(
    private val extrasProducer: Function0<CreationExtras?>?,
    private val fragment: Fragment
) :
    Function0<CreationExtras> {

        override fun invoke(): CreationExtras {
            // A null producer or a null result both fall through to the activity, which requires
            // the fragment to be attached.
            return extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
        }
    }
