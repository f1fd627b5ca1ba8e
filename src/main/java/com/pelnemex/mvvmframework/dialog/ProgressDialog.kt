/*
 * Extends LoadingDialog with a single setter for a float progress value.
 */
package com.pelnemex.mvvmframework.dialog

interface ProgressDialog:LoadingDialog {
    fun setProgress(progress: Float)
}
