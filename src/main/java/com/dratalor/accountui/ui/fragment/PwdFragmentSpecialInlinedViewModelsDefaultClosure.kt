/*
 * Returns the fragment given at construction on every call, unchanged.
 */
package com.dratalor.accountui.ui.fragment

import androidx.fragment.app.Fragment

class PwdFragmentSpecialInlinedViewModelsDefaultClosure(private  val fragment: Fragment) : Function0<Fragment> {
    override fun invoke(): Fragment {
        return fragment
    }
}
