/*
 * Declares dialog operations with 2-suffixed names plus a nested cancel listener.
 */
package com.pelnemex.mvvmframework.dialog

interface LoadingDialog {
    fun show2()
    fun isShowing2():Boolean
    fun dismiss2()
    fun setCancelable2(cancelable:Boolean)

    interface CancelListener {
        fun onCancel()
    }
}
