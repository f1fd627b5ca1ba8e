/*
 * Drives a password login screen: it checks the account and password fields, sends them to
 * AccountLoginViewModel, and shows that view model's request state as a loading dialog or error
 * toast on the host AccountLoginActivity. Third-party login entries come from ThirdLoginViewModel
 * into a horizontal MultiTypeAdapter list. Clicks on those entries, like the login button, must
 * first pass the agreement check box when it is shown. An activity-scoped PendingAccountViewModel
 * supplies a prefilled account and may name a provider, which is started once when the view is
 * first built after a fresh creation. Observers are attached in onCreateView before initView wires
 * the views, and the login items are requested on first resume.
 */
package com.dratalor.accountui.ui.fragment

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.text.InputType
import android.text.TextUtils
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelnemex.account.utils.ErrorToastHelper
import com.pelnemex.account.utils.HideViewTask
import com.pelnemex.account.utils.adjustTextSize
import com.pelnemex.account.utils.bindClearButton
import com.pelnemex.account.utils.bindInputWatchers
import com.pelnemex.account.utils.setOnEnterAction
import com.pelnemex.common.DeviceUtil
import com.pelnemex.common.HandlerUtil
import com.pelnemex.common.StringUtil
import com.pelnemex.common.dp2px
import com.pelnemex.common.function.DeviceInfoUtil
import com.pelnemex.common.network.NetWorkUtil
import com.pelnemex.common.util.ToastUtil
import com.pelnemex.mvvmframework.BaseFragment
import com.drakeet.multitype.MultiTypeAdapter
import com.dratalor.accountui.databinding.WxaccountLayoutAccountLoginPwdBinding
import com.dratalor.accountui.model.ThirdLoginItem
import com.dratalor.accountui.ui.activity.AccountLoginActivity
import com.dratalor.accountui.ui.activity.AccountRegisterActivity
import com.dratalor.accountui.ui.activity.AccountResetPwdActivity
import com.dratalor.accountui.util.AccountStartUtil
import com.dratalor.accountui.util.FastClickGuard
import com.zhy.http.okhttp.model.State
import app.account.viewmodel.AccountLoginViewModel
import app.account.viewmodel.PendingAccountViewModel
import app.account.log.LoginLogger
import app.account.login.third.FacebookLoginManager
import app.account.login.third.GoogleLoginManager
import app.account.login.third.TwitterLoginManager
import app.account.util.PolicyLinks
import app.feature.AccountConfig
import app.accountui.core.StringRes
import app.accountui.core.adapter.binder.ThirdLoginItemBinder
import app.login.viewmodel.ThirdLoginViewModel

/**
 * Each listener and binder is built in the constructor but reads viewBinding only when it runs, so
 * it needs the lateinit binding to have been set by onCreateView by then.
 */
class PwdFragment : BaseFragment {

    /**
     * Set by the global layout listener while the soft keyboard seems open, so the list refresh
     * runs only on the open-to-closed change.
     */
    private var keyboardVisible = false
    private val loginAdapter: MultiTypeAdapter
    private val thirdLoginAdapter: ThirdLoginItemBinder
    private val onLoginClickListener: View.OnClickListener
    private val onCheckBoxClickListener: View.OnClickListener
    /**
     * Both view models here are scoped to this fragment; accountViewModel is shared with the host
     * activity, so other screens can hand values in through it.
     */
    private val loginViewModel by viewModels<AccountLoginViewModel>()
    private val thirdLoginViewModel by viewModels<ThirdLoginViewModel>()
    private val accountViewModel by activityViewModels<PendingAccountViewModel>()
    /** True until the preselected third-party login has been started once for this fragment. */
    private var autoLoginPending = false
    private lateinit var viewBinding: WxaccountLayoutAccountLoginPwdBinding

    constructor() : super() {
        loginAdapter = MultiTypeAdapter()
        thirdLoginAdapter = ThirdLoginItemBinder(object : ThirdLoginItemBinder.OnItemClickListener {
            override fun onItemClick(item: ThirdLoginItem, view: View) {
                // A blocked agreement check stops the click before any provider is chosen; item
                // types other than the three handled below are ignored.
                if (!isAgreementChecked()) {
                    return
                }
                val type = item.type
                if (type == ThirdLoginItem.THIRD_LOGIN_FACEBOOK) {
                    startFacebookLogin(view.context)
                } else if (type == ThirdLoginItem.THIRD_LOGIN_GOOGLE) {
                    startGoogleLogin(view.context)
                } else if (type == ThirdLoginItem.THIRD_LOGIN_TWITTER) {
                    startTwitterLogin(view.context)
                }
            }
        })
        onLoginClickListener = View.OnClickListener {
            doLogin()
        }
        onCheckBoxClickListener = View.OnClickListener {
            // The selection is toggled first. The button is only enabled here, when both fields
            // are non-empty; it is never disabled on this path, so disabling rests with the input
            // watchers bound in initView.
            viewBinding.ivCheckBox.isSelected = !viewBinding.ivCheckBox.isSelected
            if (!TextUtils.isEmpty(viewBinding.etAccount.text.toString())) {
                if (!TextUtils.isEmpty(viewBinding.etPassword.text.toString())) {
                    viewBinding.tvLogin.setEnabled(true)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only a fresh creation with no saved state arms the automatic third-party login, so
        // recreating the activity does not launch the provider again.
        autoLoginPending = savedInstanceState == null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        viewBinding = WxaccountLayoutAccountLoginPwdBinding.inflate(inflater)
        observeViewModels()
        initView()
        val root = viewBinding.root
        return root
    }

    private fun observeViewModels() {
        // User info updates need no handling on this screen.
        loginViewModel.userInfoLiveData.observe(viewLifecycleOwner) {
        }
        // Only an AccountLoginActivity host can show the dialog; other hosts ignore every state.
        // Loading shows the dialog, Error hides it and shows a LOGIN-type error toast, and any
        // other state just hides it.
        loginViewModel.stateLiveData.observe(viewLifecycleOwner) { state ->
            val activity = activity
            val loginActivity = if (activity is AccountLoginActivity) activity else null
            if (loginActivity == null) return@observe
            if (state is State.Loading) {
                loginActivity.showLoadingDialog("", false)
            } else if (state is State.Error) {
                loginActivity.hideLoadingDialog()
                ErrorToastHelper.showError(loginActivity, state, ErrorToastHelper.RequestErrorType.LOGIN)
            } else {
                loginActivity.hideLoadingDialog()
            }
        }
        // The whole list is replaced and redrawn on each emission, so item order and content
        // follow the view model exactly.
        thirdLoginViewModel.loginItems.observe(viewLifecycleOwner) { items ->
            loginAdapter.items = items
            loginAdapter.notifyDataSetChanged()
        }
    }

    private fun initView() {
        adjustTextSize(viewBinding.tvTitle)
        loginAdapter.register(ThirdLoginItem::class.java, thirdLoginAdapter)
        // Orientation 0 is LinearLayoutManager.HORIZONTAL, so the provider buttons lie in one row.
        val layoutManager = LinearLayoutManager(context, 0, false)
        layoutManager.setStackFromEnd(false)
        viewBinding.rvLogin.setLayoutManager(layoutManager)
        viewBinding.rvLogin.setAdapter(loginAdapter)
        viewBinding.flThirdLogin.setVisibility(
            if (AccountConfig.isThirdLoginEnabled()) View.VISIBLE else View.GONE
        )
        // The switch to password login is hidden here. The message-login link instead swaps
        // fragments through the activity's fragmentHelper, and does so only when the host is an
        // AccountLoginActivity.
        viewBinding.layoutAccountReset.tvPsdLogin.setVisibility(View.GONE)
        viewBinding.layoutAccountReset.tvMsgLogin.setOnClickListener { v ->
            if (getActivity() is AccountLoginActivity) {
                val activity = getActivity()
                val loginActivity = if (activity is AccountLoginActivity) activity else null
                if (loginActivity == null) return@setOnClickListener
                loginActivity.fragmentHelper.showMsgLogin()
            }
        }
        viewBinding.layoutAccountReset.tvResetPsd.setOnClickListener { v ->
            if (FastClickGuard.isFastClick()) {
                return@setOnClickListener
            }
            startActivity(Intent(activity, AccountResetPwdActivity::class.java))
        }
        viewBinding.llRegister.setVisibility(View.VISIBLE)
        viewBinding.llRegister.setOnClickListener { v -> onRegisterClick(v) }
        // Treat a large gap between window and root height as an open soft keyboard;
        // refresh the third-party login list once it closes again.
        viewBinding.root.getViewTreeObserver().addOnGlobalLayoutListener {
            // The gap is the window's root height minus this fragment's root height. For example,
            // with a 2400 px window and a 1600 px root on a 3x screen, 200 dp is 600 px; the 800
            // px gap marks the keyboard open. When the gap later drops to 600 px or less, the list
            // is redrawn once.
            val rootHeight = viewBinding.root.getRootView().getHeight()
            val visibleHeight = rootHeight - viewBinding.root.getHeight()
            if (visibleHeight > 200.dp2px()) {
                keyboardVisible = true
            } else if (keyboardVisible) {
                keyboardVisible = false
                loginAdapter.notifyDataSetChanged()
            }
        }
        if (!AccountConfig.isThirdLoginEnabled()) {
            viewBinding.flThirdLogin.setVisibility(View.GONE)
        }
        // In email-only mode the hint asks for an email; otherwise it accepts a phone number or an
        // email, matching the checks in doLogin.
        val hint = if (AccountConfig.isEmailOnly()) StringRes.hintEmail else StringRes.hintPhoneOrEmail
        viewBinding.etAccount.setHint(hint)
        val ivClearAccountIcon = viewBinding.ivClearAccountIcon
        val etAccount = viewBinding.etAccount
        bindClearButton(ivClearAccountIcon, etAccount)
        val ivClearPasswordIcon = viewBinding.ivClearPasswordIcon
        val etPassword = viewBinding.etPassword
        bindClearButton(ivClearPasswordIcon, etPassword)
        viewBinding.tvLogin.setOnClickListener(onLoginClickListener)
        viewBinding.tvLogin.setEnabled(false)
        viewBinding.ivCheckBox.setSelected(false)
        viewBinding.ivCheckBox.setOnClickListener(onCheckBoxClickListener)
        // The agreement check box is only shown for the Huawei channel build.
        if (DeviceInfoUtil.getAppMetaData(getActivity(), "category") == "chn-huawei") {
            viewBinding.ivCheckBox.setVisibility(View.VISIBLE)
        }
        viewBinding.etPassword.setTypeface(Typeface.DEFAULT)
        // When DeviceUtil.isEMUI() is true on API 27 or later, the field uses plain text input,
        // and masking comes only from PasswordTransformationMethod.
        if (DeviceUtil.isEMUI() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            viewBinding.etPassword.setInputType(InputType.TYPE_CLASS_TEXT)
            viewBinding.etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance())
        }
        // The watcher callback sets the button's enabled state from both fields, so the button
        // follows what has been typed after the initial disable above.
        bindInputWatchers(viewBinding.etAccount, viewBinding.etPassword) { isEnabled ->
            viewBinding.tvLogin.setEnabled(isEnabled)
        }
        viewBinding.etAccount.setTypeface(Typeface.DEFAULT)
        // HideReturnsTransformationMethod keeps the account text readable rather than masked.
        viewBinding.etAccount.setTransformationMethod(HideReturnsTransformationMethod.getInstance())
        viewBinding.ivSetPwdIcon.setOnClickListener { v ->
            viewBinding.ivSetPwdIcon.setSelected(!isPasswordVisible())
            if (isPasswordVisible()) {
                hidePassword()
            } else {
                showPassword()
            }
        }
        viewBinding.ivSetPwdIcon.setSelected(false)
        // Enter in the account field moves on to the password field. Enter in the password field
        // clicks the login button, so keyboard submission goes through the same checks in doLogin.
        setOnEnterAction(viewBinding.etAccount) {
            showKeyboard(viewBinding.etPassword)
        }
        setOnEnterAction(viewBinding.etPassword) {
            viewBinding.tvLogin.performClick()
        }
        PolicyLinks.applyPolicyText(getActivity(), viewBinding.tvPolicy)
        // secondaryValue from the shared view model fills the account field each time the view is
        // built.
        viewBinding.etAccount.setText(accountViewModel.secondaryValue)
        // Start the third-party login named by the shared account view model.
        val primaryValue = if (autoLoginPending) accountViewModel.primaryValue else null
        // Cleared before the provider starts, so a later rebuild of the view, such as a return
        // from the back stack, does not start it again.
        autoLoginPending = false
        // A primary value from the shared view model starts that third-party login the first time
        // the view is built. The agreement check box is bypassed on this path.
        // Names outside these three, and a null value, are ignored.
        when (primaryValue) {
            "Facebook" -> startFacebookLogin(viewBinding.root.getContext())
            "Twitter" -> startTwitterLogin(viewBinding.root.getContext())
            "Google" -> startGoogleLogin(viewBinding.root.getContext())
        }
    }

    private fun onRegisterClick(view: View) {
        if (FastClickGuard.isFastClick()) {
            return
        }
        // The from value and isLocalLogin are passed on from AccountStartUtil unchanged.
        AccountRegisterActivity.Companion.start(view.context, AccountStartUtil.from, AccountStartUtil.isLocalLogin)
    }

    private fun doLogin() {
        // The checks run in a fixed order, and the first failure shows its toast and stops:
        // agreement, empty account, account format, empty password, password length, then network.
        val username = viewBinding.etAccount.text.toString()
        val password = viewBinding.etPassword.text.toString()
        if (!isAgreementChecked()) {
            return
        }
        if (TextUtils.isEmpty(username)) {
            ToastUtil.showSafe(context, StringRes.accountEmpty)
            return
        }
        if (AccountConfig.isEmailOnly()) {
            // Email-only mode accepts only an email; otherwise an account passes if it is either a
            // phone number or an email.
            if (!StringUtil.isEmail(username)) {
                ToastUtil.showSafe(context, StringRes.emailInvalid)
                return
            }
        } else if (!StringUtil.isPhone(username) && !StringUtil.isEmail(username)) {
            ToastUtil.showSafe(context, StringRes.accountInvalid)
            return
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtil.showSafe(context, StringRes.passwordEmpty)
            return
        }
        // The accepted length is 6 to 20 characters inclusive, so a 5-character password is
        // rejected and a 20-character one passes.
        if (password.length < 6 || password.length > 20) {
            ToastUtil.showSafe(context, StringRes.passwordLengthInvalid)
            return
        }
        // An offline attempt is logged as a failure with code "9999" and never reaches the view
        // model.
        if (!NetWorkUtil.isConnectNet(getActivity())) {
            ToastUtil.show(getActivity(), StringRes.networkError)
            LoginLogger.logLoginFailure(
                "PwdFragment",
                getLoginType(),
                "net error", "9999", "network is not connected", ""
            )
            return
        }
        loginViewModel.login(username, password)
    }

    private fun showPassword() {
        viewBinding.etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance())
        // Changing the transformation can move the cursor, so the selection is put back at the end
        // of the text.
        viewBinding.etPassword.setSelection(viewBinding.etPassword.text.toString().length)
    }

    private fun hidePassword() {
        viewBinding.etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance())
        viewBinding.etPassword.setSelection(viewBinding.etPassword.text.toString().length)
    }

    private fun isAgreementChecked(): Boolean {
        // The box is only required when it is shown.
        if (viewBinding.ivCheckBox.visibility == View.VISIBLE && !viewBinding.ivCheckBox.isSelected) {
            val ptvToast: View = viewBinding.ptvToast
            ptvToast.setVisibility(View.VISIBLE)
            HandlerUtil.getMainHandler().postDelayed(HideViewTask(ptvToast), 2000L)
            // On API 23 and later the soft keyboard is also dismissed, using the activity window's
            // token.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val activity = activity
                if (activity != null) {
                    val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(activity.window.decorView.windowToken, 0)
                }
            }
            return false
        }
        return true
    }

    override fun onFirstResume() {
        // This request fills thirdLoginViewModel.loginItems, which the observer copies into the
        // adapter.
        thirdLoginViewModel.loadLoginItems()
    }

    private fun startFacebookLogin(context: Context) {
        // A blocked tap returns early. The provider needs the activity, so nothing starts once the
        // fragment is detached.
        if (FastClickGuard.shouldBlock(context, true)) {
            return
        }
        val activity = activity
        if (activity != null) {
            FacebookLoginManager.startLogin(activity)
        }
    }

    private fun startGoogleLogin(context: Context) {
        if (FastClickGuard.shouldBlock(context, true)) {
            return
        }
        val activity = activity
        if (activity != null) {
            GoogleLoginManager.startLogin(activity)
        }
    }

    private fun startTwitterLogin(context: Context) {
        if (FastClickGuard.shouldBlock(context, true)) {
            return
        }
        val activity = activity
        if (activity != null) {
            TwitterLoginManager.startLogin(activity)
        }
    }

    private fun getLoginType(): String {
        // A phone-number account is logged as "password"; anything else, including an empty field,
        // is logged as "mailbox".
        return if (StringUtil.isPhone(viewBinding.etAccount.text.toString())) "password" else "mailbox"
    }

    private fun isPasswordVisible(): Boolean {
        val transformationMethod = viewBinding.etPassword.getTransformationMethod()
        // A null transformation or PasswordTransformationMethod both count as hidden.
        return transformationMethod != null && transformationMethod is HideReturnsTransformationMethod
    }

    companion object {
        /**
         * Takes no arguments; the starting values come from the activity-scoped view model rather
         * than from fragment arguments.
         */
        @JvmStatic
        fun newInstance(): Fragment {
            return PwdFragment()
        }
    }
}
