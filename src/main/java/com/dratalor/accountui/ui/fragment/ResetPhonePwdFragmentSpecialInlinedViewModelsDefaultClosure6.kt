/*
 * Returns the fragment it was built with, so it can act as the owner producer.
 */
package com.dratalor.accountui.ui.fragment

import androidx.fragment.app.Fragment

class ResetPhonePwdFragmentSpecialInlinedViewModelsDefaultClosure6(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
