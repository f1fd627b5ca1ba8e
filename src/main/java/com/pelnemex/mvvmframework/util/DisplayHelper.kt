package com.pelnemex.mvvmframework.util

import android.content.Context

/**
 * Display measures used by the framework's screens.
 */
object DisplayHelper {
    /**
     * Height of the status bar in pixels, 0 where the system gives none.
     */
    @JvmStatic
    fun getStatusBarHeight(context: Context): Int {
        val resId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (resId > 0) context.resources.getDimensionPixelSize(resId) else 0
    }
}
