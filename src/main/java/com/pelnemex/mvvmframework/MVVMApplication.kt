/*
 * Keeps the running application in a static field, so code without a Context can get a ViewModel
 * factory bound to it.
 */
package com.pelnemex.mvvmframework

import android.app.Application
import android.content.Context
import androidx.annotation.CallSuper
import androidx.lifecycle.ViewModelProvider

/**
 * @desc 自定义Application态
 */
class MVVMApplication : Application() {
    @CallSuper
    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        // attachBaseContext runs before any activity is created, so the factory is ready by then.
        // This holds only if this class is the declared Application; otherwise
        // createViewModelFactory returns null.
        instance = this
    }

    companion object {
        private var instance: MVVMApplication? = null
        protected fun getInstance(): MVVMApplication? {
            return instance
        }

        /**
         * 获取AndroidViewModelFactory实例
         */
        fun createViewModelFactory(): ViewModelProvider.AndroidViewModelFactory? {
            val application = getInstance() ?: return null
            return ViewModelProvider.AndroidViewModelFactory.getInstance(application)
        }
    }
}
