/*
 * Hooks into androidx.startup so the shared CommonApplication singleton receives the Application
 * before app code runs. create casts the context's applicationContext to Application and, on
 * success, passes it through applicationOnCreate and then init; otherwise it logs and returns the
 * singleton without those calls.
 */
package com.pelnemex.common

import android.app.Application
import android.content.Context
import androidx.startup.Initializer
import com.pelnemex.common.logger.Logger

class CommonInitializer : Initializer<CommonApplication> {
    /**
     * 依赖
     * @return MutableList<Class<out Initializer<*>>>
     */
    override fun dependencies(): MutableList<Class<out Initializer<*>>> {
        // No other initializer has to run first.
        return mutableListOf()
    }

    /**
     * 初始化
     * @param context Context
     * @return CommonApplication
     */
    override fun create(context: Context): CommonApplication {
        val application = (context.applicationContext as? Application)?.let {
            CommonApplication.getInstance().applicationOnCreate(it).init()
        } ?: run {
            Logger.e("CommonInitializer create error: context as Application error!!")

            // 传入的context不是application，返回未初始化的实例
            CommonApplication.getInstance()
        }
        return application
    }
}
