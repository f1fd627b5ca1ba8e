/*
 * Runs the screen for resetting a password by email: the user asks for a code to be mailed to an
 * address, then sends the address, code and new password together. Input checks and network calls
 * go through two view models, a captcha one built for the reset-password scene and a reset one.
 * The fragment reacts only to their LiveData. A confirmed send starts a countdown whose ticks lock
 * and relabel the send button, a returned user info backs out of the hosting activity, and error
 * states from either model appear as toasts.
 */
package com.dratalor.accountui.ui.fragment

import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import prinotia.EnvConfig
import app.account.core.StringRes
import app.account.log.LoginLogger
import app.account.viewmodel.AccountResetViewModel
import app.account.viewmodel.CaptchaViewModel
import app.account.viewmodel.CaptchaViewModelFactory
import app.accountui.core.UiStringRes
import com.pelnemex.account.api.CaptchaApi
import com.pelnemex.account.bean.BaseUserInfo
import com.pelnemex.account.utils.ErrorToastHelper
import com.pelnemex.account.utils.bindClearButton
import com.pelnemex.account.utils.bindInputWatchers
import com.pelnemex.account.utils.isPasswordRevealed
import com.pelnemex.account.utils.maskPassword
import com.pelnemex.account.utils.revealPassword
import com.pelnemex.account.utils.setOnEnterAction
import com.pelnemex.common.StringUtil
import com.pelnemex.common.network.NetWorkUtil
import com.pelnemex.common.util.ToastUtil
import com.pelnemex.mvvmframework.BaseFragment
import com.dratalor.accountui.databinding.WxaccountFragmentEmailResetPwdBinding
import com.dratalor.accountui.ui.activity.AccountResetPwdActivity
import com.zhy.http.okhttp.model.State

class ResetEmailPwdFragment : BaseFragment() {
    private lateinit var viewBinding: WxaccountFragmentEmailResetPwdBinding

    /**
     * Built through a factory because this view model takes the reset-password scene as a
     * constructor argument; viewModels scopes it to this fragment.
     */
    private val captchaViewModel: CaptchaViewModel by viewModels {
        CaptchaViewModelFactory(CaptchaApi.CaptchaScene.SCENE_RESET_PWD)
    }
    private val resetViewModel: AccountResetViewModel by viewModels()

    override fun onFirstResume() {}

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding must be inflated before initView and observeViewModels run, since both read
        // this lateinit field.
        viewBinding = WxaccountFragmentEmailResetPwdBinding.inflate(inflater)
        initView()
        observeViewModels()
        return viewBinding.root
    }

    private fun initView() {
        // Starts disabled, so no code can be requested until the email watcher sees an address
        // that passes StringUtil.isEmail.
        viewBinding.tvEmailGet.isEnabled = false

        viewBinding.tvEmailGet.setOnClickListener { requestEmailCaptcha(it) }
        viewBinding.etEmail.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val email = s.toString()
                // A missing countdown value counts as -1, the same as no countdown running, so
                // edits made before any send can enable the button.
                val countdown = captchaViewModel.countdownLiveData.value ?: -1
                // Only re-enable the button while no countdown is running
                if (countdown < 0) {
                    // Example: while the countdown shows 30, typing a valid address leaves the
                    // button disabled; updateCountDown enables it again once the value drops below
                    // zero.
                    viewBinding.tvEmailGet.isEnabled = StringUtil.isEmail(email)
                }
            }
        })

        viewBinding.tvSubmit.setOnClickListener { submitReset(it) }

        viewBinding.ivClearEmailIcon.bindClearButton(viewBinding.etEmail)
        viewBinding.ivClearEmailPwdIcon.bindClearButton(viewBinding.etPassword)
        viewBinding.ivPwdIcon.setOnClickListener { togglePasswordVisibility(it) }
        viewBinding.ivPwdIcon.isSelected = false
        viewBinding.etPassword.typeface = Typeface.DEFAULT

        // The submit button's enabled state comes from the single result bindInputWatchers reports
        // for the captcha and email fields.
        viewBinding.etEmailCaptcha.bindInputWatchers(viewBinding.etEmail) { allValid ->
            viewBinding.tvSubmit.isEnabled = allValid
        }

        // The Enter key chains focus from email to captcha to password, and on the password field
        // it clicks submit, so the whole form can be filled from the keyboard.
        viewBinding.etEmail.setOnEnterAction { showKeyboard(viewBinding.etEmailCaptcha) }
        viewBinding.etEmailCaptcha.setOnEnterAction { showKeyboard(viewBinding.etPassword) }
        viewBinding.etPassword.setOnEnterAction { viewBinding.tvSubmit.performClick() }
    }

    private fun requestEmailCaptcha(view: View) {
        val email = viewBinding.etEmail.text.toString()
        // 1 = valid, negative values are validation errors
        when (captchaViewModel.validateEmail(email)) {
            1 -> {
                // The network check runs only after validation passes, so an empty or malformed
                // address is reported even when offline, and no send is attempted without a
                // connection.
                if (!NetWorkUtil.isConnectNet(context)) {
                    ToastUtil.show(context, UiStringRes.networkNotConnected)
                    return
                }
                captchaViewModel.sendEmailCaptcha(email)
            }
            -1 -> ToastUtil.showSafe(
                context, UiStringRes.emailEmpty
            )
            -2 -> ToastUtil.showSafe(
                context, UiStringRes.emailInvalid
            )
        }
    }

    private fun submitReset(view: View) {
        val email = viewBinding.etEmail.text.toString()
        val captcha = viewBinding.etEmailCaptcha.text.toString()
        val password = viewBinding.etPassword.text.toString()
        // 1 = valid, negative values are validation errors
        when (resetViewModel.validateEmailReset(email, captcha, password)) {
            1 -> {
                if (!NetWorkUtil.isConnectNet(context)) {
                    ToastUtil.show(context, UiStringRes.networkNotConnected)
                    // Only the offline case is logged here; failures from the server arrive later
                    // through resetViewModel.stateLiveData.
                    LoginLogger.logLoginFailure(
                        "ResetEmailPwdFragment",
                        "emailForReset",
                        "net error",
                        "9999",
                        "network is not connected",
                        ""
                    )
                    return
                }
                // Argument order differs from validateEmailReset: the password comes before the
                // captcha here.
                resetViewModel.resetByEmail(email, password, captcha)
            }
            -1 -> ToastUtil.showSafe(
                context, UiStringRes.emailEmpty
            )
            -2 -> ToastUtil.showSafe(
                context, UiStringRes.emailInvalid
            )
            -3 -> ToastUtil.showSafe(
                context, UiStringRes.captchaEmpty
            )
            -4 -> ToastUtil.showSafe(
                context, UiStringRes.passwordEmpty
            )
            -5 -> ToastUtil.showSafe(
                context, UiStringRes.captchaInvalid
            )
        }
    }

    private fun togglePasswordVisibility(view: View) {
        // The icon tracks the state after the toggle. With the password hidden, isPasswordRevealed
        // is false, so the icon becomes selected and the branch below reveals the text.
        viewBinding.ivPwdIcon.isSelected = !viewBinding.etPassword.isPasswordRevealed()
        if (viewBinding.etPassword.isPasswordRevealed()) {
            viewBinding.etPassword.maskPassword()
        } else {
            viewBinding.etPassword.revealPassword()
        }
    }

    private fun observeViewModels() {
        // Observers are bound to viewLifecycleOwner, so they stop when the view is destroyed.
        captchaViewModel.sentLiveData.observe(viewLifecycleOwner) { onResetSuccess(it) }
        captchaViewModel.countdownLiveData.observe(viewLifecycleOwner) { updateCountDown(it) }
        captchaViewModel.stateLiveData.observe(viewLifecycleOwner) { showCaptchaError(it) }

        resetViewModel.userInfoLiveData.observe(viewLifecycleOwner) { onPasswordResetSuccess(it) }
        resetViewModel.stateLiveData.observe(viewLifecycleOwner) { showResetError(it) }
    }

    /**
     * The flag is not read; every emission is treated as a confirmed send.
     */
    private fun onResetSuccess(success: Boolean) {
        ToastUtil.show(EnvConfig.getContext(), StringRes.captchaSent)
        // The countdown starts as soon as the send is confirmed, and focus moves to the captcha
        // field so the code can be typed next.
        captchaViewModel.startCountdown()
        showKeyboard(viewBinding.etEmailCaptcha)
    }

    private fun updateCountDown(time: Int) {
        // Example: a tick of 42 disables the button and shows "42s"; a value of -1 enables it and
        // restores the get-captcha label.
        viewBinding.tvEmailGet.isEnabled = time < 0
        viewBinding.tvEmailGet.text = if (time < 0) getString(UiStringRes.getCaptcha) else "${time}s"
    }

    private fun showCaptchaError(state: com.zhy.http.okhttp.model.State) {
        // Only Error states produce a toast; every other state is ignored.
        if (state is com.zhy.http.okhttp.model.State.Error) {
            ErrorToastHelper.showError(EnvConfig.getContext(), state)
        }
    }

    private fun onPasswordResetSuccess(userInfo: com.pelnemex.account.bean.BaseUserInfo) {
        ToastUtil.showSafe(context, StringRes.resetPasswordSuccess)
        // The cast yields null under any other host activity, and then only the toast appears
        // while the screen stays open.
        val activity = activity as? AccountResetPwdActivity
        activity?.onBackPressed()
    }

    private fun showResetError(state: com.zhy.http.okhttp.model.State) {
        // The null check on context is what lets the non-null assertion below pass.
        if (state is com.zhy.http.okhttp.model.State.Error && context != null) {
            ErrorToastHelper.showError(context!!, state)
        }
    }
}
