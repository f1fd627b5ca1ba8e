/*
 * Base activity that owns one loading dialog, keyboard helpers and ViewModel lookup. The dialog is
 * built lazily by the first showLoadingDialog call through initLoadingDialog and then reused, so
 * hideLoadingDialog and changeLoadingDialogProgress do nothing until it has been shown once.
 * ViewModels come from MVVMApplication's application-wide factory.
 */
package com.pelnemex.mvvmframework

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.pelnemex.mvvmframework.dialog.LoadingDialog
import com.pelnemex.mvvmframework.dialog.LoadingDialog2
import com.pelnemex.mvvmframework.dialog.ProgressDialog
import com.pelnemex.mvvmframework.viewmodel.BaseViewModel

abstract class BaseActivity : AppCompatActivity() {
    /**
     * Stays null until the first showLoadingDialog call, then is kept for the activity's lifetime.
     */
    private var loadingDialog: ProgressDialog? = null
    protected fun changeLoadingDialogProgress(progress: Float) {
        if (loadingDialog != null) {
            loadingDialog!!.setProgress(progress)
        }
    }

    /**
     *  关闭软键盘方法
     * */
    fun closeKeyBord() {
        Log.d("TAG", "closeKeyBord")
        val manager =
            getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        // Falls back to the decor view's token, so the keyboard is hidden even when no view holds
        // focus.
        manager.hideSoftInputFromWindow(
            (currentFocus?.windowToken
                ?: window.decorView.windowToken), 0
        )
    }

    open fun hideLoadingDialog() {
        if (isFinishing || isDestroyed) return
        if (loadingDialog != null) {
            loadingDialog!!.dismiss2()
        }
    }

    open fun initLoadingDialog(
        defaultTips: String?,
        cancelable: Boolean,
        showCancel: Boolean
    ): ProgressDialog {
        val progressDialog: ProgressDialog = LoadingDialog2(this)
        (progressDialog as LoadingDialog2).setLoadingInfo(defaultTips ?: "", true, showCancel)
        progressDialog.setCancelListener(object : LoadingDialog.CancelListener {
            override fun onCancel() {
                // Cancelling the dialog reaches subclasses only through the onCancelDialog hook.
                onCancelDialog()
            }
        })
        return progressDialog
    }

    /**
     * 获取ViewModel实例
     */
    fun <T : BaseViewModel> vm(owner: ViewModelStoreOwner, vmClass: Class<T>): T? {
        // Returns null while the application instance is unset, so callers must handle a missing
        // ViewModel.
        val factory: ViewModelProvider.Factory =
            vmFactory() ?: return null
        return ViewModelProvider(owner, factory)[vmClass]
    }

    /**
     * 获取AndroidViewModelFactory实例
     */
    protected fun vmFactory(): ViewModelProvider.Factory? {
        return MVVMApplication.createViewModelFactory()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // This runs before super.onCreate, so overrides must not touch views or state that
        // onCreate sets up.
        if (intent != null) initVariables(intent)
        super.onCreate(savedInstanceState)
    }

    /**
     * 初始化intent中的变量
     */
    open fun initVariables(intent: Intent) {}
    override fun onDestroy() {
        super.onDestroy()
        hideLoadingDialog()
    }

    /**
     * 取消弹窗
     */
    open fun onCancelDialog() {}

    /**
     *  打开软键盘方法
     * @param mEditText 接受软键盘输入的编辑框
     * */
    fun openKeyBord(mEditText: EditText) {
        Log.d("TAG", "openKeyBord")
        val imm =
            mEditText.context.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(mEditText, 0)
    }


    open fun showLoadingDialog(
        defaultTips: String?,
        cancelable: Boolean,
        showCancel: Boolean = false
    ) {
        if (isFinishing || isDestroyed) return
        if (loadingDialog != null) {
            // A call made while the dialog is showing is ignored, so its tips and cancelable flag
            // change nothing.
            if (loadingDialog!!.isShowing2()) {
                return
            }
        }
        if (loadingDialog == null) {
            // defaultTips and showCancel take effect only on creation. Later calls reuse the first
            // dialog's text.
            loadingDialog = initLoadingDialog(defaultTips, cancelable, showCancel)
        }
        if (loadingDialog != null) {
            // Unlike the tips, the cancelable flag is reapplied on every show.
            loadingDialog!!.setCancelable2(cancelable)
        }
        if (loadingDialog != null) {
            loadingDialog!!.show2()
        }
    }

}
