/*
 * Base fragment that reads its arguments in onCreate and calls onFirstResume once per view
 * lifecycle. The initialized flag is set on the first onResume and cleared in onDestroyView. A
 * fragment whose view is destroyed and rebuilt, such as one returning from the back stack,
 * therefore gets onFirstResume again.
 */
package com.pelnemex.mvvmframework

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.annotation.CallSuper
import androidx.fragment.app.Fragment

abstract class BaseFragment : Fragment() {
    private var initialized = false

    /**
     * 取消键盘
     * @param mEditText 输入框
     */
    fun hideKeyboard(mEditText: EditText) {
        Log.d("TAG1", "closeKeyBord")
        // Making the field unfocusable stops a later touch from reopening the keyboard.
        // showKeyboard restores both flags.
        mEditText.isFocusable = false
        mEditText.isFocusableInTouchMode = false
        val manager = mEditText.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        manager.hideSoftInputFromWindow(mEditText.windowToken, 0)
    }

    /**
     * 显示键盘
     * @param mEditText 输入框
     */
    fun showKeyboard(mEditText: EditText) {
        Log.d("TAG1", "openKeyBord")

        val manager = mEditText.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        mEditText.isFocusable = true
        mEditText.isFocusableInTouchMode = true
        // The field is made focusable and given focus first, because showSoftInput expects its
        // target to hold focus.
        mEditText.requestFocus()
        mEditText.findFocus()

        manager.showSoftInput(mEditText, 0)
    }


    /**
     * 初始化参数
     */
    open fun initArguments(arguments: Bundle?) {}

    /**
     * Fragment首次可见
     */
    protected abstract fun onFirstResume()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initArguments(arguments)
    }

    @CallSuper
    override fun onDestroyView() {
        super.onDestroyView()
        initialized = false
    }

    override fun onResume() {
        super.onResume()
        if (!initialized) {
            initialized = true
            onFirstResume()
        }
    }
}
