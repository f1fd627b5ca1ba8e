/*
 * Passes each call straight to ownerProducer and returns its owner as is, keeping nothing.
 */
package com.dratalor.accountui.ui.fragment

import androidx.lifecycle.ViewModelStoreOwner

class PwdFragmentSpecialInlinedViewModelsDefaultClosure7(
    private val ownerProducer: Function0<ViewModelStoreOwner>
) : Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner = ownerProducer.invoke()
}
