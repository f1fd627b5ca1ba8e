/*
 * Runs the phone-number and SMS-captcha login screen hosted by AccountLoginActivity, with links to
 * password login and to third-party logins. It uses two fragment-scoped view models: the
 * login-scene CaptchaViewModel sends the code and drives a countdown that controls the get-code
 * button, and AccountLoginViewModel runs loginByPhone and reports its state back as loading
 * dialogs and error toasts. Text watchers and the country observer enable the buttons, but only
 * when no countdown is running. submit() checks the policy checkbox, phone, captcha and network,
 * in that order, before logging in. The shared activity view model can prefill the phone number
 * and pick a third-party login to start once.
 */
package com.dratalor.accountui.ui.fragment

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import app.account.core.CoreStringRes
import prinotia.EnvConfig
import g.b.a.tracking.LoginNotifier
import app.account.log.CountryCodeHelper
import app.account.log.LoginLogger
import app.account.viewmodel.AccountLoginViewModel
import app.account.viewmodel.CaptchaViewModel
import app.account.viewmodel.CaptchaViewModelFactory
import app.account.viewmodel.PendingAccountViewModel
import login.wechat.DingDingLoginHelper
import login.wechat.QqLoginHelper
import login.wechat.WechatLoginManager
import app.account.util.AppInstallChecker
import app.account.util.PolicyLinks
import app.feature.AccountConfig
import app.accountui.common.StringRes
import com.pelnemex.common.safeStartActivity
import com.pelnemex.account.api.CaptchaApi
import com.pelnemex.account.utils.ErrorToastHelper
import com.pelnemex.account.utils.HideViewTask
import com.pelnemex.account.utils.adjustTextSize
import com.pelnemex.account.utils.bindClearButton
import com.pelnemex.account.utils.bindInputWatchers
import com.pelnemex.account.utils.isValidPhoneNumber
import com.pelnemex.account.utils.setOnEnterAction
import com.pelnemex.common.HandlerUtil
import com.pelnemex.common.StringUtil
import com.pelnemex.common.network.NetWorkUtil
import com.pelnemex.common.util.ToastUtil
import com.pelnemex.mvvmframework.BaseFragment
import com.dratalor.accountui.databinding.WxaccountLayoutAccountLoginLessPwdCnBinding
import com.pelnemex.account.ui.activity.AccountCountryAreaActivity
import com.dratalor.accountui.ui.activity.AccountLoginActivity
import com.dratalor.accountui.util.FastClickGuard
import com.zhy.http.okhttp.model.State
import java.util.Observable
import java.util.Observer

/**
 * 验证码登录
 */
class PwdLessCnFragment : BaseFragment() {
    /**
     * Assigned in onCreateView. Read by the LoginNotifier observer and by onDestroy, which both
     * outlive a single view.
     */
    internal lateinit var viewBinding: WxaccountLayoutAccountLoginLessPwdCnBinding
    private lateinit var viewModel: AccountLoginViewModel
    /**
     * Created in initViewModels. Its countdownLiveData value is read by the phone watcher and
     * onCountryChanged to decide whether they may change tvGet.
     */
    internal lateinit var captchaViewModel: CaptchaViewModel
    /** Activity 级共享 ViewModel */
    private val sharedViewModel: PendingAccountViewModel by activityViewModels()
    /** True until the preselected third-party login has been started once for this fragment. */
    private var autoLoginPending = false

    companion object {
        @JvmStatic
        fun newInstance(): Fragment =
            PwdLessCnFragment()
    }

    /**
     * Kept as a field so that onDestroy can pass the same instance to deleteObserver, which
     * removes only that exact object.
     */
    private val observer =
        Observer { o, arg: Any? -> this.onCountryChanged(o, arg) }

    /**
     * Each listener is built once per fragment instance and reused each time initView runs on a
     * new view.
     */
    private val countryClickListener = View.OnClickListener { view: View ->
        this.onCountryClick(view)
    }

    private val checkBoxClickListener = View.OnClickListener { view: View ->
        this.onCheckBoxClick(view)
    }

    private val getCaptchaClickListener = View.OnClickListener { view: View ->
        this.onGetCaptchaClick(view)
    }

    private val loginClickListener = View.OnClickListener { view: View ->
        this.onLoginClick(view)
    }

    private val dingtalkClickListener = View.OnClickListener { view: View ->
        this.onDingtalkClick(view)
    }

    private val wechatClickListener = View.OnClickListener { view: View ->
        this.onWechatClick(view)
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // It is true only on a fresh creation. After a restore from saved state, the preselected
        // third-party login is not started again.
        autoLoginPending = bundle == null
        // Registered here and removed in onDestroy, not tied to the view, so country changes are
        // also heard while the view is being recreated.
        LoginNotifier.addObserver(observer)
    }

    override fun onCreateView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View {
        super.onCreateView(layoutInflater, viewGroup, bundle)
        viewBinding = WxaccountLayoutAccountLoginLessPwdCnBinding.inflate(layoutInflater)
        initViewModels()
        initView()
        return viewBinding.root
    }

    override fun onDestroy() {
        LoginNotifier.deleteObserver(observer)
        hideKeyboard(viewBinding.etCaptcha)
        super.onDestroy()
    }

    override fun onFirstResume() {
    }

    private fun initViewModels() {
        // ViewModelProvider(this) scopes both view models to the fragment, so they keep their
        // state across view recreation. Observing with viewLifecycleOwner drops the old observers
        // with each view, so the next onCreateView does not add duplicates.
        viewModel = ViewModelProvider(this)[AccountLoginViewModel::class.java]
        viewModel.stateLiveData.observe(viewLifecycleOwner) { this.onLoginStateChanged(it) }

        // 验证码登录场景：LOGIN
        val captchaViewModelFactory = CaptchaViewModelFactory(CaptchaApi.CaptchaScene.SCENE_LOGIN)
        captchaViewModel = ViewModelProvider(this, captchaViewModelFactory)[CaptchaViewModel::class.java]

        // 观察验证码发送状态
        captchaViewModel.sentLiveData.observe(viewLifecycleOwner) { this.onCaptchaSent(it) }
        // 观察倒计时
        captchaViewModel.countdownLiveData.observe(viewLifecycleOwner) { this.onCountdownChanged(it) }
        // 观察验证码状态
        captchaViewModel.stateLiveData.observe(viewLifecycleOwner) { this.onCaptchaStateChanged(it) }
    }

    private fun onLoginStateChanged(state: State) {
        // If the host is not AccountLoginActivity, the login states are ignored entirely,
        // including the error toast.
        val activity = (activity as? AccountLoginActivity) ?: return
        when (state) {
            is State.Loading -> activity.showLoadingDialog("", false)
            is State.Error -> {
                activity.hideLoadingDialog()
                ErrorToastHelper.showError(activity, state, ErrorToastHelper.RequestErrorType.LOGIN)
            }
            else -> activity.hideLoadingDialog()
        }
    }

    /**
     * The Boolean is not read. Every emission shows the toast, starts the countdown and focuses
     * the captcha field.
     */
    private fun onCaptchaSent(b: Boolean) {
        ToastUtil.show(EnvConfig.getContext(), CoreStringRes.captchaSent)
        captchaViewModel.startCountdown()
        // 验证码获取成功，自动聚焦到验证码输入框
        showKeyboard(viewBinding.etCaptcha)
    }

    /**
     * A negative value means idle. For example, 59 shows "59s" with the button disabled, and -1
     * restores the get-code text and enables the button without rechecking the phone field.
     */
    private fun onCountdownChanged(time: Int) {
        // 如果开始返回的是倒计时为-1则为发送额验证码，将“获取验证码”按钮可点
        viewBinding.tvGet.isEnabled = time < 0
        viewBinding.tvGet.text = if (time < 0) {
            getString(StringRes.getCaptcha)
        } else {
            "${time}s"
        }
    }

    private fun onCaptchaStateChanged(state: State) {
        // Unlike onLoginStateChanged, this does not return early for another host. Only the dialog
        // calls are skipped, and the error toast still uses the application context.
        val activity = activity as? AccountLoginActivity
        when (state) {
            is State.Loading -> activity?.showLoadingDialog("", false)
            is State.Error -> {
                activity?.hideLoadingDialog()
                ErrorToastHelper.showError(EnvConfig.getContext(), state)
            }
            else -> activity?.hideLoadingDialog()
        }
    }

    private fun initView() {
        viewBinding.apply {
            tvTitle.adjustTextSize()
            // 登录方式切换按钮
            includeAccountResetPassword.tvMsgLogin.visibility = View.GONE
            includeAccountResetPassword.tvPsdLogin.apply {
                visibility = View.VISIBLE
                setOnClickListener { this@PwdLessCnFragment.onPasswordLoginClick(it) }
            }
            // 隐藏重置密码按钮
            includeAccountResetPassword.tvResetPsd.visibility = View.GONE

            // The whole third-party row is hidden when auth login is off. Each icon is then also
            // filtered below.
            includeAccountAuth.root.visibility = if (AccountConfig.isAuthLoginEnabled()) View.VISIBLE else View.GONE

            ivClearPhoneIcon.bindClearButton(etPhone)
            // Both buttons start disabled. The watchers below and the countdown are the only
            // places in this class that enable tvGet, and bindInputWatchers and onCheckBoxClick
            // enable tvLogin.
            tvLogin.isEnabled = false
            llCountryCode.setOnClickListener(countryClickListener)
            ivCheckBox.setOnClickListener(checkBoxClickListener)
            tvGet.isEnabled = false
            tvGet.setOnClickListener(getCaptchaClickListener)
            tvLogin.setOnClickListener(loginClickListener)
            includeAccountAuth.ivDingtalk.setOnClickListener(dingtalkClickListener)
            includeAccountAuth.ivWechat.setOnClickListener(wechatClickListener)
            includeAccountAuth.ivQq.setOnClickListener { view: View -> this@PwdLessCnFragment.onQqClick(view) }
            // An icon shows only when its feature flag is on and the matching app is installed. A
            // null activity is passed through as is to the install check.
            includeAccountAuth.ivWechat.visibility =
                if (AccountConfig.isWechatLoginEnabled() && AppInstallChecker.isWeChatInstalled(getActivity())) View.VISIBLE else View.GONE
            includeAccountAuth.ivDingtalk.visibility =
                if (AccountConfig.isDingTalkLoginEnabled() && AppInstallChecker.isDingTalkInstalled(
                        getActivity()
                    )
                ) View.VISIBLE else View.GONE
            includeAccountAuth.ivQq.visibility =
                if (AccountConfig.isQqLoginEnabled() && AppInstallChecker.isQqInstalled(getActivity())
                ) View.VISIBLE else View.GONE
            etPhone.typeface = Typeface.DEFAULT
            // The default typeface and HideReturnsTransformationMethod make both fields show their
            // characters unmasked in the normal font.
            etPhone.transformationMethod = HideReturnsTransformationMethod.getInstance()
            etCaptcha.typeface = Typeface.DEFAULT
            etCaptcha.transformationMethod = HideReturnsTransformationMethod.getInstance()
            etPhone.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(charSequence: CharSequence, i: Int, i2: Int, i3: Int) {
                }

                override fun onTextChanged(charSequence: CharSequence, i: Int, i2: Int, i3: Int) {
                }

                override fun afterTextChanged(editable: Editable) {
                    val value = editable.toString()
                    // 验证码倒计时中不要改变获取按钮的状态
                    val countdown = captchaViewModel.countdownLiveData.value ?: -1
                    // While a countdown runs, for example at 30, typing a valid number leaves
                    // tvGet disabled. onCountdownChanged re-enables it at a negative value.
                    if (countdown < 0) {
                        viewBinding.tvGet.isEnabled = value.isValidPhoneNumber()
                    }
                }
            })
            // The login button's enabled state comes from this callback. It is given the captcha
            // field and the phone field.
            etCaptcha.bindInputWatchers(viewBinding.etPhone) { viewBinding.tvLogin.isEnabled = it }

            tvCountryCode.setText(CountryCodeHelper.getDefaultPrefix())
            PolicyLinks.applyPolicyText(getActivity(), viewBinding.tvPolicy)

            viewBinding.etPhone.setOnEnterAction { showKeyboard(etCaptcha) }
            viewBinding.etCaptcha.setOnEnterAction(PwdLessCnFragmentInitViewClosure1x6(this))

            // The phone field is prefilled from the shared view model's secondaryValue. Setting
            // the text also runs the phone watcher, so tvGet can be enabled at once.
            viewBinding.etPhone.setText(sharedViewModel.secondaryValue)
            // "WeChat", "QQ" or "dingDing" starts that third-party login the first time the view is
            // built, without the policy check the icon clicks require. Any other value does
            // nothing.
            val account = if (autoLoginPending) sharedViewModel.primaryValue else null
            // It is cleared right after being read, so a later onCreateView, for example when
            // returning from the back stack, does not launch the login again.
            autoLoginPending = false
            when (account) {
                "WeChat" -> getActivity()?.let { WechatLoginManager.startLogin(it) }
                "QQ" -> getActivity()?.let { QqLoginHelper.startLogin(it) }
                "dingDing" -> getActivity()?.let { DingDingLoginHelper.startLogin(it) }
                else -> {}
            }
        }
    }

    private fun onCountryChanged(o: Observable?, arg: Any?) {
        // Other notification arguments are ignored. Only a CountryModel updates the prefix, and it
        // leaves a running countdown untouched.
        if (arg is CountryCodeHelper.CountryModel) {
            viewBinding.tvCountryCode.setText(arg.dialCode)
            // 验证码倒计时不应受国家切换影响
            val countdown = captchaViewModel.countdownLiveData.value ?: -1
            if (countdown < 0) {
                viewBinding.tvGet.isEnabled = viewBinding.etPhone.text.toString().isValidPhoneNumber()
            }
        }
    }

    private fun onCountryClick(view: View) {
        val intent = Intent(getActivity(), AccountCountryAreaActivity::class.java)
        // The current prefix text is passed as the picker's default. No activity result is read,
        // and the new prefix arrives only through onCountryChanged.
        intent.putExtra("default_key", viewBinding.tvCountryCode.text)
        safeStartActivity(getActivity(), intent)
    }

    private fun onPasswordLoginClick(view: View) {
        val activity = (getActivity() as? AccountLoginActivity) ?: return
        // 密码登录：切换到输入密码登录页
        activity.fragmentHelper.showPasswordLogin(true, true)
    }

    private fun onGetCaptchaClick(view: View) {
        // The prefix is parsed before the phone checks. For example, "+86" becomes 86 and is sent
        // as an Int, unlike submit(), which passes the raw text.
        val phoneCode = viewBinding.tvCountryCode.text.toString().replace("+", "").toInt()
        val account = viewBinding.etPhone.text.toString()
        // The button is enabled by isValidPhoneNumber, but sending still needs a non-empty number
        // that passes StringUtil.isPhone.
        if (TextUtils.isEmpty(account)) {
            ToastUtil.showSafe(getContext(), StringRes.phoneEmpty)
            return
        }
        if (!StringUtil.isPhone(account)) {
            ToastUtil.showSafe(getContext(), StringRes.phoneInvalid)
            return
        }
        captchaViewModel.sendPhoneCaptcha(account, phoneCode)
    }

    private fun onCheckBoxClick(view: View) {
        // Unticking never disables tvLogin. submit() checks the box again through
        // checkPolicyAccepted, so a login cannot go ahead without it.
        viewBinding.ivCheckBox.isSelected = !viewBinding.ivCheckBox.isSelected
        if (!TextUtils.isEmpty(viewBinding.etCaptcha.text.toString()) && !TextUtils.isEmpty(
                viewBinding.etPhone.text.toString()
            )
        ) {
            viewBinding.tvLogin.isEnabled = true
        }
    }

    private fun onLoginClick(view: View?) {
        submit()
    }

    /**
     * 提交登录
     */
    private fun submit() {
        // The prefix is kept as text with its "+", for example "+86". This differs from the Int
        // that onGetCaptchaClick sends.
        val phoneCode = viewBinding.tvCountryCode.text.toString()
        val account = viewBinding.etPhone.text.toString()
        val captcha = viewBinding.etCaptcha.text.toString()
        // The policy check comes before field validation, so an unticked box shows only the policy
        // hint, even if the fields are empty.
        if (!checkPolicyAccepted()) {
            return
        }
        // 校验手机号，不能为空
        if (TextUtils.isEmpty(account)) {
            ToastUtil.showSafe(getContext(), StringRes.phoneEmpty)
            return
        }
        // 校验手机号格式是否正确
        if (!StringUtil.isPhone(account)) {
            ToastUtil.showSafe(getContext(), StringRes.phoneInvalid)
            return
        }
        // 校验验证码不能为空
        if (TextUtils.isEmpty(captcha)) {
            ToastUtil.showSafe(getContext(), StringRes.captchaEmpty)
            return
        }
        // 校验验证码格式是否正确
        if (!StringUtil.isValidCaptcha(captcha)) {
            ToastUtil.showSafe(getContext(), StringRes.captchaInvalid)
            return
        }
        // When offline, no request is made. The failure is only shown and logged with code "9999".
        if (!NetWorkUtil.isConnectNet(getActivity())) {
            ToastUtil.show(getActivity(), StringRes.networkError)
            LoginLogger.logLoginFailure("PwdLessCnFragment", "Verification code", "net error", "9999", "network is not connected", "")
        } else {
            viewModel.loginByPhone(phoneCode, account, captcha)
        }
    }

    private fun checkPolicyAccepted(): Boolean {
        if (!viewBinding.ivCheckBox.isSelected) {
            viewBinding.ptvToast.visibility = View.VISIBLE
            // The hint is shown, then a HideViewTask for it is posted on the main thread after
            // 2000 ms. Each failed check posts another task.
            HandlerUtil.getMainHandler().postDelayed(HideViewTask(viewBinding.ptvToast), 2000)
            // The keyboard is hidden only on API 23 and above. It is left open on older versions.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                activity?.let {
                    val systemService = it.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    systemService.hideSoftInputFromWindow(it.window.decorView.windowToken, 0)
                }
            }
            return false
        }
        return true
    }

    private fun onDingtalkClick(view: View?) {
        // The fast-click guard runs before the policy check, so rapid taps neither start a login
        // twice nor repeat the hint. The same order is used in onWechatClick and onQqClick.
        if (FastClickGuard.isFastClick(view!!.context, true)) {
            return
        }
        if (!checkPolicyAccepted()) {
            return
        }
        // Nothing happens if the fragment is no longer attached, since activity is then null.
        activity?.let { DingDingLoginHelper.startLogin(it) }
    }

    private fun onWechatClick(view: View?) {
        if (FastClickGuard.isFastClick(view!!.context, true)) {
            return
        }
        if (!checkPolicyAccepted()) {
            return
        }
        activity?.let { WechatLoginManager.startLogin(it) }
    }

    private fun onQqClick(view: View) {
        if (FastClickGuard.isFastClick(view.context, true)) {
            return
        }
        if (!checkPolicyAccepted()) {
            return
        }
        activity?.let { QqLoginHelper.startLogin(it) }
    }
}
