/*
 * Full-width dialog anchored to the top that shows a title and message passed through arguments.
 * getInstance stores the texts in a Bundle and onCreate reads them back. onCreateView inflates the
 * binding, and onViewCreated then fills the two text views, so initView needs both earlier steps
 * to have run. onStart sizes the window and pads it below the status bar.
 */
package com.pelnemex.common.business.premission

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.view.ViewCompat
import com.pelnemex.common.business.R
import com.pelnemex.common.business.databinding.CommonBusinessPermissionLayoutBinding
import com.pelnemex.common.dp2px

class PermissionTipsDialogFragment : BaseDialogFragment() {
    private var title: String = ""
    private var content: String = ""

    /**
     * Assigned in onCreateView; reading it any earlier throws.
     */
    private lateinit var viewBinding: CommonBusinessPermissionLayoutBinding

    private fun initView() {
        viewBinding.tvTitle.text = title
        viewBinding.tvContent.text = content
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // setStyle has to take effect before onCreateDialog builds the dialog.
        setStyle(STYLE_NO_FRAME, R.style.CommonBusiness_CustomDialog)
        super.onCreate(savedInstanceState)
        // Missing arguments leave both texts empty.
        title = arguments?.getString(EXTRA_TITLE) ?: ""
        content = arguments?.getString(EXTRA_CONTENT) ?: ""
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            setCancelable(true)
            setCanceledOnTouchOutside(true)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without a parent; the dialog window supplies the layout params.
        viewBinding = CommonBusinessPermissionLayoutBinding.inflate(inflater, null, false)
        return viewBinding.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.run {
            setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            setGravity(Gravity.TOP)
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            // The stable-layout and hide-navigation flags let content extend behind the system
            // bars, so the insets listener below supplies the top spacing.
            decorView.systemUiVisibility =
                decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            ViewCompat.setOnApplyWindowInsetsListener(decorView) { v, insets ->
                v.setPadding(37.dp2px(), insets.systemWindowInsetTop, 37.dp2px(), 0)
                insets
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    companion object {
        private const val EXTRA_TITLE = "extra_title"
        private const val EXTRA_CONTENT = "extra_content"
        fun getInstance(title: String, content: String): PermissionTipsDialogFragment {
            return PermissionTipsDialogFragment().apply {
                arguments = Bundle().apply {
                    this.putString(EXTRA_TITLE, title)
                    this.putString(EXTRA_CONTENT, content)
                }
            }
        }
    }
}
