package com.pelnemex.mvvmframework.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel

/**
 * Base of the view models built by [com.pelnemex.mvvmframework.BaseActivity.vm].
 */
open class BaseViewModel(application: Application) : AndroidViewModel(application)
