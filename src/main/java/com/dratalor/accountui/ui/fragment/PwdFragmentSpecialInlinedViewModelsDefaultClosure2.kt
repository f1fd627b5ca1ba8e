/*
 * Forwards each call to ownerProducer and returns whatever owner it gives, with no caching of its
 * own.
 */
package com.dratalor.accountui.ui.fragment

import androidx.lifecycle.ViewModelStoreOwner

class PwdFragmentSpecialInlinedViewModelsDefaultClosure2(private  val ownerProducer: Function0<ViewModelStoreOwner>)
    : Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer.invoke()
    }
}
