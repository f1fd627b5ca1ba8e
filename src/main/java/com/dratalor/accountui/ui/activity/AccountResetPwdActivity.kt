/*
 * Reset-password screen that stacks a phone fragment and an email fragment in one container and
 * switches between them by the ViewModel's tab value, where 0 means phone and 1 means email. Tab
 * clicks and the initial pick only call the ViewModel; the tab observer then updates tab
 * highlights and fragment visibility. viewModel is lateinit and is used by initView's click
 * handlers and preselection, so initViewModel must assign it before those run.
 */
package com.dratalor.accountui.ui.activity

import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.pelnemex.account.utils.adjustTextSize
import com.pelnemex.account.utils.isMainland2
import com.dratalor.accountui.databinding.WxaccountActivityAccountResetPwdBinding
import com.dratalor.accountui.ui.fragment.ResetEmailPwdFragment
import com.dratalor.accountui.ui.fragment.ResetPhonePwdFragment
import app.feature.AccountConfig
import app.account.core.ViewIds
import com.pelnemex.mvvmframework.util.StatusBarUtil
import app.account.core.viewmodel.ResetPwdViewModel

/**
 * 重置密码页
 * */
internal class AccountResetPwdActivity :
    BaseAccountActivity<WxaccountActivityAccountResetPwdBinding>() {

    private val phoneFragment = ResetPhonePwdFragment()
    private val emailFragment = ResetEmailPwdFragment()

    private lateinit var viewModel: ResetPwdViewModel

    override fun initView() {
        viewBinding.tvTitle.adjustTextSize()
        viewBinding.ivClose.setOnClickListener {
            finishWithAnimation()
        }

        StatusBarUtil.setStatusBarDarkTheme(this, true)

        // INVISIBLE keeps the row's layout space while hiding it; overseas builds skip the whole
        // block below, so no default tab is picked here.
        viewBinding.llTab.visibility =
            if (AccountConfig.isOverseas()) View.INVISIBLE else View.VISIBLE

        viewBinding.tvTabEmail.setOnClickListener {
            viewModel.selectEmailTab()
        }
        viewBinding.tvTabEmailCn.setOnClickListener {
            viewModel.selectEmailTab()
        }
        viewBinding.tvTabPhone.setOnClickListener {
            viewModel.selectPhoneTab()
        }
        viewBinding.tvTabPhoneCn.setOnClickListener {
            viewModel.selectPhoneTab()
        }

        val isCn = isMainland2()
        if (viewBinding.llTab.visibility == View.VISIBLE) {
            if (isCn) {
                viewModel.selectPhoneTab()
            } else {
                viewModel.selectEmailTab()
            }

            // Mainland users get the llTabCn row and others the llTab row; both rows call the same
            // ViewModel methods, so the selection stays shared.
            viewBinding.llTabCn.visibility = if (isCn) {
                View.VISIBLE
            } else {
                View.GONE
            }

            viewBinding.llTab.visibility = if (isCn) { //仅展示大陆的tab。
                View.GONE
            } else {
                View.VISIBLE
            }
        }
    }

    override fun initData() {

    }

    override fun initViewModel() {
        // Both fragments are added up front so later switches only hide and show them, keeping
        // each fragment's entered input. commitAllowingStateLoss does not throw if state was
        // already saved.
        supportFragmentManager.beginTransaction()
            .add(ViewIds.fragmentContainer, phoneFragment)
            .add(ViewIds.fragmentContainer, emailFragment)
            .commitAllowingStateLoss()

        viewModel = ViewModelProvider(this)[ResetPwdViewModel::class.java]
        viewModel.tab.observe(this) {
            // Tab 1 shows email and hides phone; tab 0 shows phone and hides email.
            val target = if (it != null && it == 1) emailFragment else phoneFragment
            val quit = if (it != null && it == 0) emailFragment else phoneFragment
            // Each tab is highlighted in both rows, so whichever row is visible shows the current
            // choice.
            viewBinding.tvTabPhone.isSelected = it == 0
            viewBinding.tvTabPhoneCn.isSelected = it == 0
            viewBinding.tvTabEmail.isSelected = it == 1
            viewBinding.tvTabEmailCn.isSelected = it == 1
            supportFragmentManager.beginTransaction()
                .hide(quit)
                .show(target)
                .commitAllowingStateLoss()
        }
    }

    /**
     * Back behaves exactly like the close button.
     */
    override fun onBackPressed() {
        finishWithAnimation()
    }

    private fun finishWithAnimation() {
        closeKeyBord()
        finish()
    }
}
