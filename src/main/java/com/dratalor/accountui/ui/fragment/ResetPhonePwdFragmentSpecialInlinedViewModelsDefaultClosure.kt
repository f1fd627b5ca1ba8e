/*
 * Returns the fragment it was given, so that fragment itself serves as the view-model owner.
 */
package com.dratalor.accountui.ui.fragment

import androidx.fragment.app.Fragment

class ResetPhonePwdFragmentSpecialInlinedViewModelsDefaultClosure(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
