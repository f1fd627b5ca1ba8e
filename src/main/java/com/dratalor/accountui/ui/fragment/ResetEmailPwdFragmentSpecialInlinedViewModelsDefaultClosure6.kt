/*
 * Returns the same captured fragment on every invoke, with no lookup or copy.
 */
package com.dratalor.accountui.ui.fragment

import androidx.fragment.app.Fragment

public class ResetEmailPwdFragmentSpecialInlinedViewModelsDefaultClosure6(
    private val fragment: Fragment,
) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
