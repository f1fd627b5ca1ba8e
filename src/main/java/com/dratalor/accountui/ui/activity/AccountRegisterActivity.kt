/*
 * Runs the account registration screen, where the user signs up with either a phone number or an
 * email and a password. Tab clicks post 1 (phone) or 0 (email) to registerTypeLiveData. The
 * observer in initViewModel then shows the matching fragment, sets curFragment and updates the
 * register button. Pressing register checks the agreement box, validates the fields read from
 * curFragment and calls the register view model. Results return through LiveData: a success toast
 * closes the page and errors show a toast. The page also closes on the shared "SameClose" event or
 * on a login Success state.
 */
package com.dratalor.accountui.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Build
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.activity.viewModels
import com.pelnemex.account.utils.ErrorToastHelper
import com.pelnemex.account.utils.HideViewTask
import com.pelnemex.account.utils.adjustTextSize
import com.pelnemex.account.utils.isMainland2
import com.pelnemex.common.HandlerUtil
import com.pelnemex.common.StringUtil
import com.pelnemex.common.dp2px
import com.pelnemex.common.event.LiveEventBus
import com.pelnemex.common.logger.Logger
import com.pelnemex.common.network.NetWorkUtil
import com.pelnemex.common.safeStartActivity
import com.pelnemex.common.util.ToastUtil
import com.dratalor.accountui.databinding.WxaccountActivityAccountRegisterBinding
import com.dratalor.accountui.ui.fragment.RegisterEmailFragment
import com.dratalor.accountui.ui.fragment.RegisterPhoneFragment
import com.dratalor.accountui.util.FastClickGuard
import com.zhy.http.okhttp.model.State
import app.account.core.AccountStringRes
import app.account.log.CountryCodeHelper
import app.account.log.LoginLogger
import g.b.a.model.LoginStateEvent
import g.b.a.tracking.LoginEventBus
import app.account.util.PolicyLinks
import app.account.viewmodel.AccountLoginViewModel
import app.account.viewmodel.AccountRegisterViewModel
import app.feature.AccountConfig
import app.accountui.core.StringRes
import app.accountui.core.ViewIds
import app.login.contract.FormFragment
import com.pelnemex.mvvmframework.util.StatusBarUtil

/**
 * 注册页面
 *
 */
class AccountRegisterActivity : BaseAccountActivity<WxaccountActivityAccountRegisterBinding>() {
    /**
     * Both view models are scoped to this activity by viewModels(); loginViewModel is only
     * observed so the page can close when it emits user info.
     */
    private val viewModel: AccountRegisterViewModel by viewModels()
    private val loginViewModel: AccountLoginViewModel by viewModels()

    /**
     * Set only by the registerTypeLiveData observer. Until that first emission it stays null, so
     * both register flows read empty strings and stop at the "empty" toast.
     */
    private var curFragment: FormFragment? = null
    /**
     * True selects the phone flow. It is derived from registerTypeLiveData, where only the value 1
     * means phone and any other value, null included, means email.
     */
    private var isShowPhoneRegister: Boolean = true
    /**
     * Holds the password that passed validation; it is assigned just before the view model call in
     * either flow.
     */
    private var password: String? = null
    private var source: String = ""
    private var showLogin: Boolean = false


    /**
     * Each fragment is created once with the activity and both are added in initViewModel. After
     * that they are only hidden and shown, so each keeps its own input across tab switches.
     */
    private val phoneFragment = RegisterPhoneFragment()
    private val emailFragment = RegisterEmailFragment()

    /**
     * postValue hands the value over asynchronously; the observer in initViewModel does the actual
     * switching.
     */
    private val phoneTabListener = View.OnClickListener {
        viewModel.registerTypeLiveData.postValue(1)
    }
    private val emailTabListener = View.OnClickListener {
        viewModel.registerTypeLiveData.postValue(0)
    }
    /**
     * Checks run in a fixed order: the fast-click guard, then the agreement checkbox, then the
     * flow for the selected tab.
     */
    private val registerListener = View.OnClickListener {
        if (FastClickGuard.isFastClick()) {
            return@OnClickListener
        }

        if (!checkBoxChecked()) {
            return@OnClickListener
        }

        if (isShowPhoneRegister) {
            startPhoneRegister()

        } else {
            startEmailRegister()
        }
    }


    /**
     * Returns whether the agreement icon is selected. When it is not, it shows the ptvToast hint
     * and queues HideViewTask to hide it 2000 ms later. On API 23 and above it also hides the soft
     * keyboard.
     */
    private fun checkBoxChecked(): Boolean {
        if (!viewBinding.ivCheckBox.isSelected) {
            viewBinding.ptvToast.also {
                it.visibility = View.VISIBLE
                HandlerUtil.getMainHandler().postDelayed(HideViewTask(it), 2000)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    val imm =
                        getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(window.decorView.windowToken, 0)
                }
            }
            return false
        }
        return true
    }

    private fun finishWithAnimation() {
        finish()
    }

    /**
     * Each failed check shows one toast and returns. The order is: empty account, email format,
     * empty password, length, then network. The length range is 6 to 20 inclusive, so 5 or 21
     * characters gives passwordLengthError while 6 and 20 pass. A missing network is also logged
     * with code "9999".
     */
    private fun startEmailRegister() {
        val account = curFragment?.clientId ?: ""
        val password = curFragment?.clientSecret ?: ""
        if (TextUtils.isEmpty(account)) {
            ToastUtil.showSafe(this, StringRes.emailEmpty)
            return
        }
        if (!StringUtil.isEmail(account)) {
            ToastUtil.showSafe(this, StringRes.emailInvalid)
            return
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtil.showSafe(this, StringRes.passwordEmpty)
            return
        }
        if (password.length < 6 || password.length > 20) {
            ToastUtil.showSafe(this, StringRes.passwordLengthError)
            return
        }
        if (!NetWorkUtil.isConnectNet(this)) {
            ToastUtil.show(this, StringRes.networkError)
            LoginLogger.logLoginFailure(
                "AccountRegisterActivity",
                "emailForRegister",
                "net error",
                "9999",
                "network is not connected",
                "",
            )
            return
        }
        this.password = password
        // Sends the ISO code of the currently selected country along with the credentials.
        viewModel.registerByEmail(account, password, CountryCodeHelper.getSelectedCountry().isoCode)
    }

    /**
     * Mirrors the email flow but checks the phone format and sends a numeric country code. For
     * example, a default prefix of "+86" becomes 86. If parsing fails, countryCode stays 0 and is
     * still sent.
     */
    private fun startPhoneRegister() {
        var countryCode = 0
        try {
            // Logged when the stored phone code minus "+" is not a plain integer; registration
            // still continues.
            countryCode = CountryCodeHelper.getDefaultPrefix().replace("+", "").toInt()
        } catch (e: NumberFormatException) {
            Logger.e(e, "AccountRegisterActivitystartPhoneRegister format error")
        }
        val account = curFragment?.clientId ?: ""
        val password = curFragment?.clientSecret ?: ""
        if (TextUtils.isEmpty(account)) {
            ToastUtil.showSafe(this, StringRes.phoneEmpty)
            return
        }
        if (!StringUtil.isPhone(account)) {
            ToastUtil.showSafe(this, StringRes.phoneInvalid)
            return
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtil.showSafe(this, StringRes.passwordEmpty)
            return
        }
        if (password.length < 6 || password.length > 20) {
            ToastUtil.showSafe(this, StringRes.passwordLengthError)
            return
        }
        if (!NetWorkUtil.isConnectNet(this)) {
            ToastUtil.show(this, StringRes.networkError)
            LoginLogger.logLoginFailure(
                "AccountRegisterActivity",
                "phoneForRegister",
                "net error",
                "9999",
                "network is not connected",
                "",
            )
            return
        }
        this.password = password
        viewModel.registerByPhone(account, password, countryCode)
    }

    /**
     * Two signals close the page: any post of the "SameClose" event, including the one from
     * ivClose, and a LoginStateEvent.Success.
     */
    override fun initData() {
        LiveEventBus.get().with("SameClose").myObserve(this) {
            finishWithAnimation()
        }
        LoginEventBus.observeState(this) { event ->
            if (event is LoginStateEvent.Success) {
                finishWithAnimation()
            }
        }
    }

    /**
     * Missing extras fall back to an empty source and showLogin false.
     */
    override fun initVariables(intent: Intent) {
        source = intent.getStringExtra(EXTRA_SOURCE) ?: ""
        showLogin = intent.getBooleanExtra(EXTRA_SHOW_LOGIN, false)
    }

    override fun initView() {
        // Posting "SameClose" before finishing also closes every other screen observing that
        // event.
        viewBinding.ivClose.setOnClickListener {
            LiveEventBus.get().with("SameClose").postValue("")
            finishWithAnimation()
        }
        StatusBarUtil.setStatusBarDarkTheme(this, true)

        viewBinding.tvTitle.adjustTextSize()
        // INVISIBLE rather than GONE, so the tab row still keeps its layout space.
        viewBinding.llTab.visibility =
            if (AccountConfig.isLoginTabHidden() || AccountConfig.isEnLoginHidden()) View.INVISIBLE else View.VISIBLE
        viewBinding.tvTabPhone.setOnClickListener(phoneTabListener)
        viewBinding.tvTabEmail.setOnClickListener(emailTabListener)
        // Starts disabled; only the registerTypeLiveData and successLiveData observers turn it on.
        viewBinding.tvRegister.isEnabled = false
        viewBinding.tvRegister.setOnClickListener(registerListener)
        viewBinding.tvLogin.setOnClickListener {
            if (FastClickGuard.isFastClick()) {
                return@setOnClickListener
            }
            AccountLoginActivity.start(it.context, "", "")
        }
        viewBinding.llLoginEn.setOnClickListener {
            if (FastClickGuard.isFastClick()) {
                return@setOnClickListener
            }
            AccountLoginActivity.start(it.context, "", "")
        }
        // Toggles the selected state that checkBoxChecked reads as agreement.
        viewBinding.ivCheckBox.setOnClickListener {
            viewBinding.ivCheckBox.isSelected =
                !viewBinding.ivCheckBox.isSelected
        }

        PolicyLinks.applyPolicyText(this, viewBinding.tvPolicy)

        // In mainland mode the hint sits 8 dp down and the plain login link depends on showLogin.
        // Otherwise the hint sits 42 dp down and only the llLoginEn entry shows.
        if (isMainland2()) {
            (viewBinding.ptvToast.layoutParams as ViewGroup.MarginLayoutParams).topMargin = 8.dp2px()
            viewBinding.tvLogin.visibility = if (showLogin) View.VISIBLE else View.GONE
            viewBinding.llLoginEn.visibility = View.GONE
        } else {
            (viewBinding.ptvToast.layoutParams as ViewGroup.MarginLayoutParams).topMargin =
                42.dp2px()
            viewBinding.tvLogin.visibility = View.GONE
            viewBinding.llLoginEn.visibility = View.VISIBLE
        }
    }

    override fun initViewModel() {
        // Both fragments go into the same container, with phone added after email.
        // commitAllowingStateLoss lets the commit go through even after state has been saved.
        supportFragmentManager.beginTransaction()
            .add(ViewIds.fragmentContainer, emailFragment)
            .add(ViewIds.fragmentContainer, phoneFragment)
            .commitAllowingStateLoss()

        // Each emission syncs the tab highlight, hides the other fragment, shows the chosen one
        // and repoints curFragment. The button is enabled only when both fields are non-empty. For
        // example, a value of 0 shows email and hides phone.
        viewModel.registerTypeLiveData.observe(this) {
            isShowPhoneRegister = it != null && it == 1
            viewBinding.tvTabPhone.isSelected = isShowPhoneRegister
            viewBinding.tvTabEmail.isSelected = !isShowPhoneRegister
            val hideFragment = if (isShowPhoneRegister) emailFragment else phoneFragment
            val showFragment = if (!isShowPhoneRegister) emailFragment else phoneFragment
            supportFragmentManager.beginTransaction()
                .hide(hideFragment)
                .show(showFragment)
                .commitAllowingStateLoss()
            curFragment = if (isShowPhoneRegister) phoneFragment else emailFragment
            viewBinding.tvRegister.isEnabled = !curFragment?.clientId.isNullOrEmpty() &&
                    !curFragment?.clientSecret.isNullOrEmpty()
        }

        // The view model's boolean sets the button's enabled state directly, overriding the value
        // set at the last tab switch.
        viewModel.successLiveData.observe(this) {
            viewBinding.tvRegister.isEnabled = it
        }

        // Any emitted user info counts as a successful registration: it shows a toast, then
        // onBackPressed finishes the page.
        viewModel.userInfoLiveData.observe(this) {
            ToastUtil.showSafe(this, AccountStringRes.registerSuccess)
            onBackPressed()
        }

        // Only State.Error values produce a toast; every other state is ignored.
        viewModel.stateLiveData.observe(this) {
            if (it !is State.Error) {
                return@observe
            }
            ErrorToastHelper.showError(this, it, ErrorToastHelper.RequestErrorType.REGISTER)
        }

        // The value 1000 triggers a programmatic click, which runs the full registerListener path,
        // including the fast-click guard and the checkbox check.
        viewModel.integerLiveData.observe(this) {
            if (it == 1000) {
                viewBinding.tvRegister.performClick()
            }
        }

        loginViewModel.userInfoLiveData.observe(this) {
            finishWithAnimation()
        }
    }

    /**
     * Back goes through finishWithAnimation, which only calls finish.
     */
    override fun onBackPressed() {
        finishWithAnimation()
    }

    companion object {
        private const val EXTRA_SOURCE = "extra_source"
        private const val EXTRA_SHOW_LOGIN = "extra_show_login"
        private const val TAG = "AccountRegisterActivity"

        /**
         * Does nothing when context is null. Otherwise it packs source and showLogin as extras and
         * launches through safeStartActivity.
         */
        fun start(context: Context?, source: String?, showLogin: Boolean?) {
            if (context == null) {
                return
            }
            val intent = Intent(context, AccountRegisterActivity::class.java)
            intent.putExtra(EXTRA_SOURCE, source)
            intent.putExtra(EXTRA_SHOW_LOGIN, showLogin)
            safeStartActivity(context, intent)
        }
    }
}
