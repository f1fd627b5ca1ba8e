/*
 * FrameLayout whose constructors all chain to the three-argument one, which inflates the privacy
 * toast layout and adds it as a wrap-content child.
 */
package com.pelnemex.account.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import com.pelnemex.account.databinding.WxaccountLayoutToastPrivacyBinding

class PrivacyToastView : FrameLayout {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        // Inflating with no parent discards the root's layout params, so explicit wrap-content
        // params are given to addView instead.
        val binding = WxaccountLayoutToastPrivacyBinding.inflate(LayoutInflater.from(context))
        val lp = LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        addView(binding.root, lp)
    }
}
