/*
 * Binds a phone number to the account given by a user id and token taken from the fragment
 * arguments. A captcha view model sends the code and runs a countdown, and a bind view model
 * submits the request. Their LiveData drive the send button, an activity-scoped progress dialog
 * and error toasts. Country changes reach the screen through a java.util.Observer registered on
 * LoginNotifier while the view exists. setupViewModels must run before initView, because
 * initView's phone watcher reads captchaViewModel's countdown.
 */
package com.dratalor.accountui.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.pelnemex.account.AccountStringRes
import prinotia.EnvConfig
import com.pelnemex.account.api.CaptchaApi
import com.pelnemex.account.bean.BaseUser
import app.account.log.CountryCodeHelper
import app.account.log.LoginLogger
import g.b.a.tracking.LoginNotifier
import com.pelnemex.account.utils.ErrorToastHelper
import com.pelnemex.account.utils.adjustTextSize
import com.pelnemex.account.utils.bindInputWatchers
import com.pelnemex.account.utils.isValidPhoneNumber
import com.pelnemex.account.utils.setOnEnterAction
import app.account.viewmodel.AccountBindViewModel
import app.account.viewmodel.CaptchaViewModel
import app.account.viewmodel.CaptchaViewModelFactory
import com.pelnemex.common.StringUtil
import com.pelnemex.common.network.NetWorkUtil
import com.pelnemex.common.util.ToastUtil
import com.pelnemex.mvvmframework.BaseFragment
import com.dratalor.accountui.StringRes
import com.dratalor.accountui.databinding.WxaccountFragmentBindPhoneBinding
import com.dratalor.accountui.ui.activity.AccountBinderActivity
import com.pelnemex.account.ui.activity.AccountCountryAreaActivity
import com.pelnemex.common.safeStartActivity
import app.login.viewmodel.DialogViewModel
import com.zhy.http.okhttp.model.State
import java.util.Observer

class BindPhoneFragment : BaseFragment() {

    /**
     * Set by initArguments to an empty string when the bundle or key is missing, and passed
     * unchanged to bindPhone.
     */
    private lateinit var userId: String
    private lateinit var token: String

    private lateinit var viewBinding: WxaccountFragmentBindPhoneBinding
    private lateinit var bindViewModel: AccountBindViewModel
    private lateinit var captchaViewModel: CaptchaViewModel
    private lateinit var dialogViewModel: DialogViewModel
    /**
     * Kept in one field so the same instance can later be removed from LoginNotifier; only the
     * notification argument is forwarded and the Observable is ignored.
     */
    private val observer = Observer { _, data -> onCountryCodeChanged(data) }

    override fun onFirstResume() {}

    override fun initArguments(bundle: Bundle?) {
        // A null bundle and a missing key both give an empty string, through the elvis and the
        // getString default.
        userId = bundle?.getString("extra_user_id", "") ?: ""
        token = bundle?.getString("extra_token", "") ?: ""
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        viewBinding = WxaccountFragmentBindPhoneBinding.inflate(inflater)
        // Registered once per view creation and removed in onDestroyView, so observers do not pile
        // up when the view is recreated.
        LoginNotifier.addObserver(observer)
        setupViewModels()
        initView()
        return viewBinding.root
    }
    
    private fun setupViewModels() {
        bindViewModel = ViewModelProvider(this).get(AccountBindViewModel::class.java)
        
        // Observing with viewLifecycleOwner stops these callbacks once the view is destroyed.
        bindViewModel.userLiveData.observe(viewLifecycleOwner) { user ->
            onBindSuccess(user)
        }

        bindViewModel.stateLiveData.observe(viewLifecycleOwner) { state ->
            onBindStateChanged(state)
        }

        // 验证码 ViewModel
        val captchaFactory = CaptchaViewModelFactory(
            CaptchaApi.CaptchaScene.SCENE_BIND
        )
        // The factory fixes the captcha scene to binding for every send made by this view model.
        captchaViewModel = ViewModelProvider(this, captchaFactory)
            .get(CaptchaViewModel::class.java)
        
        captchaViewModel.sentLiveData.observe(viewLifecycleOwner) { sent ->
            onCaptchaSent(sent)
        }

        captchaViewModel.countdownLiveData.observe(viewLifecycleOwner) { seconds ->
            onCountDownChanged(seconds)
        }

        captchaViewModel.stateLiveData.observe(viewLifecycleOwner) { state ->
            onCaptchaStateChanged(state)
        }

        activity?.let {
            // Taken from the activity scope, so the loading dialog state lives in the host
            // activity rather than in this fragment.
            dialogViewModel = ViewModelProvider(it).get(DialogViewModel::class.java)
        }
    }

    private fun initView() {
        viewBinding.tvTitle.adjustTextSize()
        // Checks run in order (phone, empty captcha, captcha format, network), and the first
        // failure shows a toast and stops. Only if all pass is bindPhone called, with the default
        // prefix as country code and the selected country's ISO code as region.
        viewBinding.tvSubmit.setOnClickListener { v ->
            val areaCode = CountryCodeHelper.getDefaultPrefix()
            val phone = viewBinding.etPhone.text.toString()
            val code = viewBinding.etCaptcha.text.toString()

            if (!checkPhone(phone)) {
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(code)) {
                ToastUtil.showSafe(context, StringRes.captchaEmpty)
                return@setOnClickListener
            }
            if (!StringUtil.isValidCaptcha(code)) {
                ToastUtil.showSafe(context, StringRes.captchaInvalid)
                return@setOnClickListener
            }

            // Before returning, a failure entry is logged so the missing network is recorded as
            // well as shown.
            if (!NetWorkUtil.isConnectNet(activity)) {
                ToastUtil.show(activity, StringRes.networkUnavailable)
                //上报网络不通
                LoginLogger.logLoginFailure(
                    TAG = "BindPhoneFragment",
                    loginMethod = "bindPhone",
                    logMessage = "net error",
                    code = "9999",
                    networkMessage = "network is not connected",
                    responseCode = "",
                )
                return@setOnClickListener
            }

            bindViewModel.bindPhone(
                userId = userId,
                token = token,
                telephone = phone,
                countryCode = areaCode,
                captcha = code,
                region = CountryCodeHelper.getSelectedCountry().isoCode
            )
        }

        // Starts disabled; the phone watcher or the end of the countdown enables it.
        viewBinding.tvGet.isEnabled = false
        viewBinding.tvGet.setOnClickListener { v ->
            val countryCode = viewBinding.tvCountryCode.text.toString().replace("+", "").toInt()
            val phoneNumber = viewBinding.etPhone.text.toString()
            if (!checkPhone(phoneNumber)) {
                return@setOnClickListener
            }
            captchaViewModel.sendPhoneCaptcha(phoneNumber, countryCode)
        }

        viewBinding.llCountryCode.setOnClickListener { v ->
            val intent = Intent(activity, AccountCountryAreaActivity::class.java)
            // The chosen country is not read back from this activity; tvCountryCode is updated by
            // onCountryCodeChanged when LoginNotifier notifies.
            intent.putExtra("default_key", CountryCodeHelper.getDefaultPrefix())
            safeStartActivity(activity, intent)
        }
        viewBinding.tvCountryCode.text = CountryCodeHelper.getSelectedCountry().dialCode

        viewBinding.etPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                val text = s.toString()
                // A countdown that never started has a null value and counts as -1. The button
                // only follows phone validity while no countdown runs: at 30 it is left disabled,
                // and at -1 it is enabled only for a valid number.
                val time = captchaViewModel.countdownLiveData.value ?: -1
                if (time < 0) {
                    viewBinding.tvGet.isEnabled = text.isValidPhoneNumber()
                }
            }
        })

        // The extension also receives etPhone, and its callback sets whether submit is enabled.
        viewBinding.etCaptcha.bindInputWatchers(viewBinding.etPhone) { enabled ->
            viewBinding.tvSubmit.isEnabled = enabled
        }

        viewBinding.etPhone.setOnEnterAction {
            showKeyboard(viewBinding.etCaptcha)
        }
        viewBinding.etCaptcha.setOnEnterAction {
            // performClick sends the enter key through the same validation chain as tapping
            // submit.
            viewBinding.tvSubmit.performClick()
        }
    }

    // Shows a toast and returns false when the phone number is empty or malformed
    private fun checkPhone(phone: String): Boolean {
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showSafe(context, StringRes.phoneEmpty)
            return false
        }
        if (!StringUtil.isPhone(phone)) {
            ToastUtil.showSafe(context, StringRes.phoneInvalid)
            return false
        }
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        // The keyboard is hidden on destroy using the binding, which still refers to the last
        // view.
        hideKeyboard(viewBinding.etCaptcha)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        LoginNotifier.deleteObserver(observer)
    }

    private fun onCountryCodeChanged(data: Any?) {
        // Every LoginNotifier notification is expected to carry a CountryModel; any other payload
        // type would throw ClassCastException.
        val model = data as CountryCodeHelper.CountryModel
        viewBinding.tvCountryCode.text = model.dialCode
    }

    private fun onBindSuccess(user: BaseUser) {
        (activity as? AccountBinderActivity)?.onBackPressed()
        ToastUtil.showSafe(context, AccountStringRes.bindSuccess)
    }

    private fun onBindStateChanged(state: State) {
        when (state) {
            is State.Loading -> {
                // The empty message is passed to DialogViewModel for every loading state.
                dialogViewModel.showMessage("", true)
            }

            is State.Error -> {
                // The dialog is dismissed before the error toast. The toast is skipped when the
                // fragment has no context, and it uses the binder error type and bindViewModel's
                // bind-phone flag.
                dialogViewModel.clearMessage()
                context?.let {
                    ErrorToastHelper.showError(
                        it, 
                        state, 
                        ErrorToastHelper.RequestErrorType.BINDER, 
                        bindViewModel.isBindPhone()
                    )
                }
            }

            else -> {
                // Any other state, such as success, just dismisses the dialog.
                dialogViewModel.clearMessage()
            }
        }
    }

    private fun onCaptchaSent(sent: Boolean) {
        // Runs on every emission whatever the value of sent, so each one shows the toast, restarts
        // the countdown and focuses the captcha field.
        ToastUtil.show(EnvConfig.getContext(), AccountStringRes.captchaSent)
        captchaViewModel.startCountdown()
        showKeyboard(viewBinding.etCaptcha)
    }

    private fun onCountDownChanged(seconds: Int) {
        // A negative value means idle: 42 shows "42s" with the button disabled, and -1 restores
        // the send text and enables it without checking the phone number.
        viewBinding.tvGet.isEnabled = seconds < 0
        viewBinding.tvGet.text = if (seconds < 0) {
            getString(StringRes.sendCaptcha)
        } else {
            "${seconds}s"
        }
    }

    private fun onCaptchaStateChanged(state: State) {
        when (state) {
            is State.Loading -> {
                dialogViewModel.showMessage("", true)
            }

            is State.Error -> {
                dialogViewModel.clearMessage()
                // Unlike bind errors, captcha errors use EnvConfig's context and no request error
                // type.
                ErrorToastHelper.showError(EnvConfig.getContext(), state)
            }

            else -> {
                dialogViewModel.clearMessage()
            }
        }
    }

    companion object {

        fun newInstance(
            userId: String, token: String,
        ): BindPhoneFragment {
            // Writes the same keys that initArguments reads, so the id and token reach bindPhone.
            return BindPhoneFragment().apply {
                val args = Bundle()
                args.putString("extra_user_id", userId)
                args.putString("extra_token", token)
                arguments = args
            }
        }
    }
}
