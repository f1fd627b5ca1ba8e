/*
 * Runs the password sign-in screen. It checks the account and password, can require a policy
 * checkbox, and passes the pair to AccountLoginViewModel.login, whose stateLiveData drives the
 * host activity's loading dialog and error toasts. The fragment-scoped AccountLoginViewModel is
 * created in onCreateView before initView wires the listeners. PendingAccountViewModel is shared
 * with the activity and supplies a prefilled account and, on a fresh creation only, a provider
 * name that starts a third-party login. The password field switches between masked and plain by
 * swapping its transformation method.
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
import androidx.lifecycle.ViewModelProvider
import app.account.log.LoginLogger
import app.account.viewmodel.AccountLoginViewModel
import app.account.viewmodel.PendingAccountViewModel
import login.wechat.DingDingLoginHelper
import login.wechat.QqLoginHelper
import login.wechat.WechatLoginManager
import app.account.util.PolicyLinks
import com.pelnemex.account.utils.isMainland2
import app.config.common.StringRes
import com.pelnemex.account.utils.ErrorToastHelper
import com.pelnemex.account.utils.HideViewTask
import com.pelnemex.account.utils.adjustTextSize
import com.pelnemex.account.utils.bindClearButton
import com.pelnemex.account.utils.bindInputWatchers
import com.pelnemex.account.utils.setOnEnterAction
import com.pelnemex.common.DeviceUtil
import com.pelnemex.common.HandlerUtil
import com.pelnemex.common.StringUtil
import com.pelnemex.common.function.DeviceInfoUtil
import com.pelnemex.common.network.NetWorkUtil
import com.pelnemex.common.util.ToastUtil
import com.pelnemex.mvvmframework.BaseFragment
import com.dratalor.accountui.databinding.WxaccountLayoutAccountLoginPwdCnBinding
import com.dratalor.accountui.ui.activity.AccountLoginActivity
import com.dratalor.accountui.ui.activity.AccountResetPwdActivity
import com.zhy.http.okhttp.model.State

/**
 * 国内密码登录fragment
 */
class PwdCNFragment : BaseFragment() {

    /**
     * Assigned in onCreateView, so every listener and helper that reads it assumes the view has
     * been built.
     */
    private lateinit var viewBinding: WxaccountLayoutAccountLoginPwdCnBinding

    /**
     * Scoped to this fragment through ViewModelProvider(this), so it is created in initViewModel
     * and not shared with the activity.
     */
    private lateinit var viewModel: AccountLoginViewModel

    /**
     * Delegate that resolves the activity-scoped PendingAccountViewModel when first read, through
     * getLoginInfoViewModel.
     */
    private val viewModelLazy = activityViewModels<PendingAccountViewModel>()

    /** True until the preselected third-party login has been started once for this fragment. */
    private var autoLoginPending = false

    /**
     * Also reached from the password field's enter key, through tvLogin.performClick.
     */
    private val loginClickListener = View.OnClickListener {
        login()
    }

    /**
     * Flips the selection, then enables the login button only when both fields hold text. It never
     * disables the button, so isPolicyAccepted still blocks login while the box is unselected.
     */
    private val checkBoxClickListener = View.OnClickListener {
        viewBinding.ivCheckBox.isSelected = !viewBinding.ivCheckBox.isSelected
        if (TextUtils.isEmpty(viewBinding.etAccount.text.toString())) {
            return@OnClickListener
        }
        if (TextUtils.isEmpty(viewBinding.etPassword.text.toString())) {
            return@OnClickListener
        }
        viewBinding.tvLogin.isEnabled = true
    }

    companion object {

        /**
         * 创建登录fragment实例
         */
        @JvmStatic
        fun newInstance(): Fragment {
            return PwdCNFragment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A fresh creation has a null bundle and arms the auto-login. A recreation from saved
        // state passes a bundle and skips it.
        autoLoginPending = savedInstanceState == null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // initViewModel runs before initView so that viewModel is set before any click can reach
        // login().
        super.onCreateView(inflater, container, savedInstanceState)
        viewBinding = WxaccountLayoutAccountLoginPwdCnBinding.inflate(inflater)
        initViewModel()
        initView()
        return viewBinding.root
    }

    override fun onFirstResume() {

    }

    private fun initViewModel() {
        viewModel = ViewModelProvider(this).get(AccountLoginViewModel::class.java)
        viewModel.userInfoLiveData.observe(viewLifecycleOwner) {
        }

        // States only affect the UI while the host is an AccountLoginActivity. An error hides the
        // dialog and shows a login-typed error, and any state other than Loading or Error just
        // hides the dialog.
        viewModel.stateLiveData.observe(viewLifecycleOwner) { state ->
            val accountActivity = activity as? AccountLoginActivity ?: return@observe
            when (state) {
                is State.Loading -> {
                    accountActivity.showLoadingDialog("", false)
                }

                is State.Error -> {
                    accountActivity.hideLoadingDialog()
                    ErrorToastHelper.showError(accountActivity, state, ErrorToastHelper.RequestErrorType.LOGIN)
                }

                else -> {
                    accountActivity.hideLoadingDialog()
                }
            }
        }
    }

    private fun initView() {

        viewBinding.tvTitle.adjustTextSize()
        // Hides the switch to password login because this is that screen. The message-login switch
        // asks the activity's fragmentHelper to show the other fragment.
        viewBinding.layoutAccountReset.tvPsdLogin.visibility = View.GONE
        viewBinding.layoutAccountReset.tvMsgLogin.visibility = View.VISIBLE
        viewBinding.layoutAccountReset.tvMsgLogin.setOnClickListener {
            val accountActivity = activity as? AccountLoginActivity ?: return@setOnClickListener
            accountActivity.fragmentHelper.showMsgLogin()
        }
        viewBinding.layoutAccountReset.tvResetPsd.setOnClickListener {
            val intent = Intent(activity, AccountResetPwdActivity::class.java)
            startActivity(intent)
        }
        // The hint follows the same isMainland2 split that login() uses: phone only, or phone or
        // email.
        val accountHintRes = if (isMainland2()) StringRes.hintPhone else StringRes.hintPhoneOrEmail
        viewBinding.etAccount.setHint(accountHintRes)

        viewBinding.ivClearAccountIcon.bindClearButton(viewBinding.etAccount)
        viewBinding.ivClearPasswordIcon.bindClearButton(viewBinding.etPassword)
        viewBinding.tvLogin.setOnClickListener(loginClickListener)
        viewBinding.tvLogin.isEnabled = false
        viewBinding.ivCheckBox.isSelected = false
        viewBinding.ivCheckBox.setOnClickListener(checkBoxClickListener)
        // 华为渠道包显示勾选框
        val category: String? = DeviceInfoUtil.getAppMetaData(activity, "category")
        // Only the "chn-huawei" category makes the box visible here, and isPolicyAccepted checks
        // it only while it is visible.
        if (category == "chn-huawei") {
            viewBinding.ivCheckBox.visibility = View.VISIBLE
        }
        viewBinding.etPassword.typeface = Typeface.DEFAULT
        // EMUI 且 Android 8.1 及以上时，密码框改用文本类型并加密码变换
        if (DeviceUtil.isEMUI() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            // Masking now comes from the transformation method, which isPasswordVisible and the
            // eye icon read and swap.
            viewBinding.etPassword.inputType = InputType.TYPE_CLASS_TEXT
            viewBinding.etPassword.transformationMethod = PasswordTransformationMethod.getInstance()
        }

        // The callback's boolean sets the login button's enabled state directly.
        bindInputWatchers(viewBinding.etAccount, viewBinding.etPassword) {
            viewBinding.tvLogin.isEnabled = it
        }

        viewBinding.etAccount.typeface = Typeface.DEFAULT
        // Keeps the account field unmasked.
        viewBinding.etAccount.transformationMethod = HideReturnsTransformationMethod.getInstance()
        viewBinding.ivSetPwdIcon.setOnClickListener {
            // The icon gets the opposite of the current visibility. For example, when the field is
            // masked, isPasswordVisible is false, so the icon becomes selected and showPassword
            // runs.
            viewBinding.ivSetPwdIcon.isSelected = !isPasswordVisible()
            if (isPasswordVisible()) {
                hidePassword()
            } else {
                showPassword()
            }
        }
        viewBinding.ivSetPwdIcon.isSelected = false
        PolicyLinks.applyPolicyText(activity, viewBinding.tvPolicy)

        // 回车键：账号框跳到密码框，密码框触发登录
        viewBinding.etAccount.setOnEnterAction { showKeyboard(viewBinding.etPassword) }
        viewBinding.etPassword.setOnEnterAction { viewBinding.tvLogin.performClick() }
        // Prefills the account from the shared view model. The user can still edit it.
        viewBinding.etAccount.setText(getLoginInfoViewModel().secondaryValue)
        // A third-party login starts the first time the view is built when the shared value names
        // a provider. Unknown values and null do nothing.
        val account = if (autoLoginPending) getLoginInfoViewModel().primaryValue else null
        autoLoginPending = false
        // null or any other string matches no branch, and activity?.let skips the start when the
        // fragment is detached.
        when (account) {
            "dingDing" -> activity?.let { DingDingLoginHelper.startLogin(it) }
            "QQ" -> activity?.let { QqLoginHelper.startLogin(it) }
            "WeChat" -> activity?.let { WechatLoginManager.startLogin(it) }
        }
    }

    private fun getLoginInfoViewModel(): PendingAccountViewModel =
        viewModelLazy.value


    /**
     * Checks run in order (policy, account, password, network), and the first failure toasts and
     * returns. For example, an empty account with the box unchecked shows only the policy hint.
     */
    private fun login() {
        val account = viewBinding.etAccount.getText().toString()
        val password = viewBinding.etPassword.getText().toString()

        // 先检测用户是否有正确阅读政策声明
        if (!isPolicyAccepted()) {
            return
        }

        // 检测账户
        if (TextUtils.isEmpty(account)) {
            com.pelnemex.common.util.ToastUtil.showSafe(context, StringRes.accountEmpty)
            return
        }
        // On the mainland only a phone number passes. Elsewhere either a phone number or an email
        // passes.
        if (isMainland2()) {
            if (!StringUtil.isPhone(account)) {
                com.pelnemex.common.util.ToastUtil.showSafe(context, StringRes.phoneInvalid)
                return
            }
        } else {
            if (!StringUtil.isPhone(account) && !StringUtil.isEmail(account)) {
                com.pelnemex.common.util.ToastUtil.showSafe(context, StringRes.accountInvalid)
                return
            }
        }

        // 检测密码
        if (TextUtils.isEmpty(password)) {
            com.pelnemex.common.util.ToastUtil.showSafe(context, StringRes.passwordEmpty)
            return
        }
        // The accepted length is 6 to 20 inclusive: "12345" is rejected and a 20-character
        // password passes.
        if ((password.length < 6) || (password.length > 20)) {
            com.pelnemex.common.util.ToastUtil.showSafe(context, StringRes.passwordLengthInvalid)
            return
        }

        // The network check comes last, so only otherwise valid input is logged as a failure, with
        // the account type and code "9999".
        if (!NetWorkUtil.isConnectNet(activity)) {
            ToastUtil.show(activity, StringRes.networkUnavailable)
            LoginLogger.logLoginFailure("PwdCNFragment", getAccountType(), "net error", "9999", "network is not connected", "")
            return
        }

        // The outcome comes back through the stateLiveData observer set up in initViewModel.
        viewModel.login(account, password)
    }

    /**
     * 添加手机号类型（邮箱类型）
     */
    private fun getAccountType(): String {
        // Reads the field again and reports "password" for input that looks like a phone number
        // and "mailbox" for anything else.
        val account = viewBinding.etAccount.getText().toString()
        return if (StringUtil.isPhone(account)) {
            "password"
        } else {
            "mailbox"
        }
    }

    private fun isPolicyAccepted(): Boolean {
        // The box stays unselected unless tapped, and it is only shown for the "chn-huawei"
        // category, so it is only required when it is visible.
        if (viewBinding.ivCheckBox.visibility == View.VISIBLE && !viewBinding.ivCheckBox.isSelected) {
            // 显示提示，2秒后隐藏
            val ptvToast = viewBinding.ptvToast
            // The hint view is shown now, and a HideViewTask posted on the main handler hides it
            // 2000 ms later.
            ptvToast.visibility = View.VISIBLE
            HandlerUtil.getMainHandler().postDelayed(HideViewTask(ptvToast), 2000L)
            //隐藏键盘
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                // The keyboard is hidden only on API 23 and up, using the decor view's window
                // token. It is skipped when the fragment has no activity.
                activity?.let {
                    val imm: InputMethodManager = it.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(it.window.decorView.windowToken, 0)
                }
            }
            return false
        }
        return true
    }

    private fun showPassword() {
        viewBinding.etPassword.transformationMethod = HideReturnsTransformationMethod.getInstance()
        // Puts the cursor back at the end of the text after the swap.
        viewBinding.etPassword.setSelection(viewBinding.etPassword.text.toString().length)
    }

    private fun hidePassword() {
        viewBinding.etPassword.transformationMethod = PasswordTransformationMethod.getInstance()
        viewBinding.etPassword.setSelection(viewBinding.etPassword.text.toString().length)
    }

    private fun isPasswordVisible(): Boolean {
        // Visible means exactly HideReturnsTransformationMethod. PasswordTransformationMethod or
        // any other method counts as masked.
        return viewBinding.etPassword.transformationMethod is HideReturnsTransformationMethod
    }
}
