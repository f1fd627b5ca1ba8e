/*
 * Produces CreationExtras for ViewModel creation. It returns the extrasProducer result when a
 * producer is given; only a null producer falls back to the activity's default extras.
 */
package com.dratalor.accountui.ui.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * 提供 CreationExtras，优先使用 extrasProducer，否则取 Activity 的默认值
 * */
class AccountRegisterActivitySpecialInlinedViewModelsDefaultClosure6(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        extrasProducer?.invoke()?.let { return it }
        return activity.defaultViewModelCreationExtras
    }
}
