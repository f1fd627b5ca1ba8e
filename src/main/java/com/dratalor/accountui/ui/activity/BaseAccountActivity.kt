/*
 * Wraps the base activity's loading dialog so it appears only after one second. A hide within that
 * second cancels the pending show, so quick operations never flash a dialog.
 */
package com.dratalor.accountui.ui.activity

import android.os.Handler
import android.os.Looper
import androidx.viewbinding.ViewBinding
import com.pelnemex.mvvmframework.BaseViewBindingActivity
import com.pelnemex.mvvmframework.dialog.ProgressDialog
import com.pelnemex.mvvmframework.dialog.LoadingDialog2

/**
 * mvvmf的BaseViewBindingActivity 显示loading的时候 加了 延迟显示 的逻辑
 */
abstract class BaseAccountActivity<T : ViewBinding> : BaseViewBindingActivity<T>() {

    /**
     * 用于延时显示 loading 弹窗
     */
    private val handler = Handler(Looper.getMainLooper()) {
        // 此处不会调用到
        true
    }
    private var runnable: Runnable? = null

    override fun showLoadingDialog(message: String?, cancelable: Boolean, modal: Boolean) {
        // The Runnable is built once and captures the first call's message, cancelable and modal;
        // later calls reuse it and their arguments are ignored.
        if (runnable == null) {
            runnable = Runnable {
                super.showLoadingDialog(message, cancelable, modal)
            }
        }
        runnable?.let {
            handler.postDelayed(it, 1000)
        }
    }

    override fun hideLoadingDialog() {
        super.hideLoadingDialog()
        runnable?.let {
            // Removing callbacks cancels every pending post of this Runnable, even if several
            // calls queued it.
            handler.removeCallbacks(it)
        }
    }

    override fun initLoadingDialog(
        message: String?,
        dialogType: Boolean,
        canceledOnTouchOutside: Boolean
    ): ProgressDialog {
        // The dialogType argument is not used here; true is always passed to setLoadingInfo.
        return LoadingDialog2(this).apply {
            setLoadingInfo(message, true, canceledOnTouchOutside)
        }
    }
}
