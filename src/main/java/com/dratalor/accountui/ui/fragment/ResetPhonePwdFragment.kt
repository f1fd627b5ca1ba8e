/*
 * Runs the screen for resetting a password by phone, which requests a verification code and then
 * submits the phone number, code and new password. Clicks and input changes go to two
 * fragment-scoped view models, and the fragment reacts to their LiveData: a sent code starts a
 * countdown that locks the request button, and a returned user closes the screen. A shared
 * LoginNotifier observer, added in onCreateView and removed in onDestroyView, applies the country
 * code chosen in the picker screen.
 */
package com.dratalor.accountui.ui.fragment

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.account.core.AccountStrings
import prinotia.EnvConfig
import app.account.log.CountryCodeHelper
import app.account.log.LoginLogger
import g.b.a.tracking.LoginNotifier
import app.account.viewmodel.AccountResetViewModel
import app.account.viewmodel.CaptchaViewModel
import app.accountui.core.StringRes
import com.pelnemex.common.safeStartActivity
import com.pelnemex.account.utils.ErrorToastHelper
import com.pelnemex.account.utils.bindClearButton
import com.pelnemex.account.utils.bindInputWatchers
import com.pelnemex.account.utils.isPasswordRevealed
import com.pelnemex.account.utils.isValidPhoneNumber
import com.pelnemex.account.utils.maskPassword
import com.pelnemex.account.utils.revealPassword
import com.pelnemex.account.utils.setOnEnterAction
import com.pelnemex.common.logger.Logger
import com.pelnemex.common.network.NetWorkUtil
import com.pelnemex.common.util.ToastUtil
import com.pelnemex.mvvmframework.BaseFragment
import com.dratalor.accountui.databinding.WxaccountFragmentPhoneResetPwdBinding
import com.pelnemex.account.ui.activity.AccountCountryAreaActivity
import com.dratalor.accountui.ui.activity.AccountResetPwdActivity
import com.zhy.http.okhttp.model.State
import java.util.Observable
import java.util.Observer

class ResetPhonePwdFragment : BaseFragment() {
    /**
     * Assigned in onCreateView before any listener or observer is attached, so every callback
     * below can read it without a check.
     */
    private lateinit var viewBinding: WxaccountFragmentPhoneResetPwdBinding
    /**
     * Built through its own factory producer, unlike resetViewModel, which uses the default one;
     * both live as long as this fragment.
     */
    private val captchaViewModel: CaptchaViewModel by viewModels(factoryProducer = ResetPhonePwdFragmentCaptchaViewModelClosure2)
    private val resetViewModel: AccountResetViewModel by viewModels()

    // Shows a newly picked country code and re-checks whether the code can be requested
    private val countryObserver = Observer { _: Observable?, arg: Any? ->
        if (arg is CountryCodeHelper.CountryModel) {
            viewBinding.tvCountryCode.text = arg.dialCode
        }
        // A null countdown counts as -1, so before any code is sent the button follows only the
        // phone check. A running countdown (value 0 or more) keeps it locked.
        if ((captchaViewModel.countdownLiveData.value ?: -1) < 0) {
            viewBinding.tvGet.isEnabled =
                viewBinding.etPhone.text.toString().isValidPhoneNumber()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        LoginNotifier.addObserver(countryObserver)
        viewBinding = WxaccountFragmentPhoneResetPwdBinding.inflate(inflater)

        initView()
        observeViewModels()

        return viewBinding.root
    }

    private fun initView() {
        // The request button starts disabled because the phone field is empty, and an empty number
        // cannot pass the format check.
        viewBinding.tvCountryCode.text = CountryCodeHelper.getDefaultPrefix()
        viewBinding.tvGet.isEnabled = false

        viewBinding.tvGet.setOnClickListener { onGetCaptchaClick() }
        viewBinding.tvSubmit.setOnClickListener { onSubmitClick() }
        viewBinding.ivClearPhoneIcon.bindClearButton(viewBinding.etPhone)
        viewBinding.ivClearPhonePwdIcon.bindClearButton(viewBinding.etSetPassword)
        viewBinding.ivSetPwdIcon.setOnClickListener { onTogglePasswordVisibility() }
        viewBinding.llCountryCode.setOnClickListener { onCountryCodeClick() }
        
        viewBinding.etSetPassword.typeface = Typeface.DEFAULT

        viewBinding.etPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val phone = s.toString()
                if ((captchaViewModel.countdownLiveData.value ?: -1) < 0) {
                    viewBinding.tvGet.isEnabled = phone.isValidPhoneNumber()
                }
            }
        })

        // The helper hands back a Boolean that directly sets whether submit is enabled; the rule
        // combining phone and captcha lives in the helper.
        viewBinding.etPhone.bindInputWatchers(viewBinding.etCaptcha) {
            viewBinding.tvSubmit.isEnabled = it
        }

        // The enter key moves through phone, then captcha, then password, and finally calls
        // performClick so submit goes through the same validation as a tap.
        viewBinding.etPhone.setOnEnterAction { showKeyboard(viewBinding.etCaptcha) }

        viewBinding.etCaptcha.setOnEnterAction { showKeyboard(viewBinding.etSetPassword) }

        viewBinding.etSetPassword.setOnEnterAction {
            viewBinding.tvSubmit.performClick()
        }
    }

    private fun onGetCaptchaClick() {
        val phone = viewBinding.etPhone.text.toString()
        // A -2 or -1 code shows a toast, and only 1 goes on to the network check. The when has no
        // else, so any other code does nothing.
        when (captchaViewModel.validatePhone(phone)) {
            -2 -> ToastUtil.showSafe(context, StringRes.phoneErrorTip)
            -1 -> ToastUtil.showSafe(context, StringRes.phoneFormatTip)
            1 -> {
                if (!NetWorkUtil.isConnectNet(context)) {
                    ToastUtil.show(context, StringRes.networkUnavailable)
                    return
                }

                try {
                    // The text is parsed after removing "+", so "+44" gives 44. Non-numeric text
                    // makes toInt throw, and the catch below only logs it, so no request is sent.
                    val countryCode =
                        viewBinding.tvCountryCode.text.toString().replace("+", "").toInt()
                    captchaViewModel.sendPhoneCaptcha(phone, countryCode)
                } catch (e: Exception) {
                    Logger.e(e, "重置密码页面，国家码错误 ${viewBinding.tvCountryCode.text}")
                }
            }
        }
    }

    private fun onSubmitClick() {
        val phone = viewBinding.etPhone.text.toString()
        val captcha = viewBinding.etCaptcha.text.toString()
        val password = viewBinding.etSetPassword.text.toString()
        // Codes run from -5 to -1 for the captcha format, password, captcha, phone and format
        // checks; only 1 goes on to the network check and reset request.
        when (resetViewModel.validatePhoneReset(phone, captcha, password)) {
            -5 -> ToastUtil.showSafe(context, StringRes.captchaInvalid)
            -4 -> ToastUtil.showSafe(context, StringRes.passwordTip)
            -3 -> ToastUtil.showSafe(context, StringRes.captchaTip)
            -2 -> ToastUtil.showSafe(context, StringRes.phoneErrorTip)
            -1 -> ToastUtil.showSafe(context, StringRes.phoneFormatTip)
            1 -> {
                if (!NetWorkUtil.isConnectNet(context)) {
                    ToastUtil.show(context, StringRes.networkUnavailable)
                    // Only the submit path logs the offline case, using the fixed code "9999"; the
                    // request-code path shows just the toast.
                    LoginLogger.logLoginFailure(
                        "ResetPhonePwdFragment",
                        "phoneForReset",
                        "net error",
                        "9999",
                        "network is not connected",
                        ""
                    )
                    return
                }

                try {
                    val countryCode =
                        viewBinding.tvCountryCode.text.toString().replace("+", "").toInt()
                    resetViewModel.resetByPhone(phone, password, captcha, countryCode)
                } catch (e: Exception) {
                    Logger.e(e, "重置密码页面，国家码错误 ${viewBinding.tvCountryCode.text}")
                }
            }
        }
    }

    private fun onTogglePasswordVisibility() {
        // The icon's selected state is worked out from the state before the toggle, so it ends up
        // matching the field after the branch below runs.
        viewBinding.ivSetPwdIcon.isSelected = !viewBinding.etSetPassword.isPasswordRevealed()

        if (viewBinding.etSetPassword.isPasswordRevealed()) {
            viewBinding.etSetPassword.maskPassword()
        } else {
            viewBinding.etSetPassword.revealPassword()
        }
    }

    private fun onCountryCodeClick() {
        val intent = Intent(activity, AccountCountryAreaActivity::class.java)
        // The current code is passed to the picker under "default_key". No result is awaited here;
        // a new choice reaches this screen only through countryObserver.
        intent.putExtra("default_key", viewBinding.tvCountryCode.text.toString())
        safeStartActivity(activity, intent)
    }

    private fun observeViewModels() {
        // Any emission is taken as a successful reset. The screen closes only when the host is
        // AccountResetPwdActivity; with any other host, only the toast shows.
        resetViewModel.userInfoLiveData.observe(viewLifecycleOwner) {
            ToastUtil.showSafe(context, AccountStrings.resetSuccess)
            (activity as? AccountResetPwdActivity)?.onBackPressed()
        }
        resetViewModel.stateLiveData.observe(viewLifecycleOwner) { state ->
            if (state is State.Error) {
                context?.let { ErrorToastHelper.showError(it, state) }
            }
        }
        // The countdown starts only after the send succeeds, so a failed request leaves the button
        // usable. Focus then moves to the captcha field.
        captchaViewModel.sentLiveData.observe(viewLifecycleOwner) {
            ToastUtil.show(EnvConfig.getContext(), AccountStrings.captchaSent)
            captchaViewModel.startCountdown()
            showKeyboard(viewBinding.etCaptcha)
        }
        // A value of 30 shows "30s" with the button disabled, and any negative value restores the
        // normal label and enables the button.
        captchaViewModel.countdownLiveData.observe(viewLifecycleOwner) { time ->
            viewBinding.tvGet.isEnabled = time < 0
            viewBinding.tvGet.text = if (time < 0) getString(StringRes.getCaptchaText) else "${time}s"
        }
        captchaViewModel.stateLiveData.observe(viewLifecycleOwner) { state ->
            if (state is State.Error) {
                ErrorToastHelper.showError(EnvConfig.getContext(), state)
            }
        }
    }

    override fun onFirstResume() {
    }

    /**
     * Removing countryObserver here matters because it writes into viewBinding, which belongs to
     * the view being destroyed. This removal pairs with the addObserver call in onCreateView.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        hideKeyboard(viewBinding.etCaptcha)
        LoginNotifier.deleteObserver(countryObserver)
    }
}
