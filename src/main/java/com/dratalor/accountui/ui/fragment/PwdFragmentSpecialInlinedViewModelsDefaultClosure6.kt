/*
 * Returns the constructor's fragment itself on every invoke, with no lookup.
 */
package com.dratalor.accountui.ui.fragment

import androidx.fragment.app.Fragment

class PwdFragmentSpecialInlinedViewModelsDefaultClosure6(private val fragment: Fragment) : Function0<Fragment> {
    override fun invoke(): Fragment {
        return fragment
    }
}
