/*
 * Hands back the given activity's ViewModelStore on every call, so ViewModels looked up through
 * this producer live in that activity's store.
 */
package com.dratalor.accountui.ui.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

/**
 * 自定义 ViewModelStoreProducer，用于指定 Activity 对象
 * */
class AccountRegisterActivitySpecialInlinedViewModelsDefaultClosure5(private val activity: ComponentActivity) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
