/*
 * Helpers that wire behavior onto login input fields: a locale-based text size, a filled-fields
 * check, password masking, an Enter action and a clear button. TextWatchers are added, so binding
 * the same view twice stacks them, while focus, editor-action and click listeners replace earlier
 * ones.
 */
package com.pelnemex.account.utils

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.pelnemex.common.LocalEnvUtil

fun TextView.adjustTextSize() {
    // CN and TW locales get 19 and all others 22; setTextSize(float) interprets the value in sp.
    val size = if (LocalEnvUtil.isCN() || LocalEnvUtil.isTW()) {
        19f
    } else {
        22f
    }
    setTextSize(size)
}

/**
 * invoker receives true only when every supplied field is non-empty, and it is called on each edit
 * of either field, not when the watchers are attached.
 */
fun bindInputWatchers(
    accountEditText: EditText,
    secondEditText: EditText? = null,
    invoker: (isEnable: Boolean) -> Unit
) {
    accountEditText.addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }

        override fun afterTextChanged(s: Editable?) {
            val value0 = accountEditText.text.toString()
            // Without a second field this is "null", so only the account field decides
            val value1 = secondEditText?.text.toString()
            invoker.invoke(
                (value0.isNotEmpty() && value1.isNotEmpty())
            )
        }
    })
    if (secondEditText != null) {
        secondEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                val value0 = accountEditText.text.toString()
                val value1 = secondEditText.text.toString()
                invoker.invoke(
                    (value0.isNotEmpty() && value1.isNotEmpty())
                )
            }
        })
    }
}

fun EditText.maskPassword() {
    transformationMethod = PasswordTransformationMethod.getInstance()
    // Places the cursor after the last character so typing continues at the end after the swap.
    setSelection(text.length)
}

fun EditText.revealPassword() {
    transformationMethod = HideReturnsTransformationMethod.getInstance()
    setSelection(text.length)
}

fun EditText.isPasswordRevealed():Boolean {
    // A null method, or any method other than HideReturnsTransformationMethod, counts as masked,
    // so a field never passed to revealPassword reports false.
    return transformationMethod?.let {
        it is HideReturnsTransformationMethod
    } ?: false
}

fun EditText.setOnEnterAction(invoker: () -> Unit) {
    // Fires on IME Done or Next or on an Enter key event; returning false leaves the action
    // unconsumed, so the keyboard's default handling still runs.
    setOnEditorActionListener { v, actionId, event ->
        if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_NEXT || (event?.keyCode == KeyEvent.KEYCODE_ENTER)) {
            invoker.invoke()
        }
        false
    }
}


//绑定文本框清除事件
fun bindClearButton(iv: ImageView, et: EditText) {
    // Button visibility follows the text on every change, so clicking the button clears the text
    // and hides it too.
    et.addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            iv.visibility = if (TextUtils.isEmpty(et.text)) View.GONE else View.VISIBLE
        }
        override fun afterTextChanged(s: Editable) {}
    })

    // On focus the button appears only for non-empty text; losing focus hides it even if text
    // remains.
    et.setOnFocusChangeListener { v: View?, hasFocus: Boolean ->
        if (hasFocus) {
            if (!et.text.isNullOrEmpty())
                iv.visibility = View.VISIBLE
        } else {
            iv.visibility = View.GONE
        }
    }
    iv.setOnClickListener { v: View? -> et.setText("") }
}

// The same helpers in the form the screens call them.
@JvmName("bindClearButtonOn")
fun ImageView.bindClearButton(et: EditText) = bindClearButton(this, et)

/**
 * Without distinct JVM names these wrappers would compile to the same static signatures as the
 * helpers they call and clash.
 */
@JvmName("bindInputWatchersOn")
fun EditText.bindInputWatchers(secondEditText: EditText? = null, invoker: (isEnable: Boolean) -> Unit) =
    bindInputWatchers(this, secondEditText, invoker)

@JvmName("adjustTextSizeOf")
fun adjustTextSize(textView: TextView) = textView.adjustTextSize()

@JvmName("setOnEnterActionOf")
fun setOnEnterAction(editText: EditText, invoker: () -> Unit) = editText.setOnEnterAction(invoker)
