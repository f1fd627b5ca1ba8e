/*
 * Runs the login screen and reacts to its outcome: start passes the previous method and account,
 * initVariables hands them to PendingAccountViewModel, and initView shows the login fragment
 * through LoginFragmentHelper, which initViewModel must create first. initViewModel also
 * subscribes to LoginEventBus. On success, it may finish the page and, for a third-party login
 * lacking an email or phone, opens AccountBinderActivity. The companion's isLoginSuc flag decides
 * in onDestroy whether a Complete event is posted.
 */
package com.dratalor.accountui.ui.activity

import android.content.Context
import android.content.Intent
import androidx.activity.viewModels

import com.pelnemex.account.utils.isMainland2
import com.pelnemex.common.event.LiveEventBus
import com.pelnemex.common.safeStartActivity
import com.pelnemex.common.util.ToastUtil
import com.dratalor.accountui.databinding.WxaccountActivityAccountLoginBinding

import g.b.a.model.LoginStateEvent
import g.b.a.tracking.LoginEventBus
import app.account.viewmodel.PendingAccountViewModel
import login.wechat.ThirdPartyLoginHelper
import app.feature.AccountConfig
import app.ui.account.StringRes
import app.ui.account.view.helper.LoginFragmentHelper
import com.pelnemex.mvvmframework.util.StatusBarUtil

class AccountLoginActivity : BaseAccountActivity<WxaccountActivityAccountLoginBinding>() {

    private var needToast = false

    private var intoPageTime: Long = 0

    private val lastViewModel: PendingAccountViewModel by viewModels()

    lateinit var fragmentHelper: LoginFragmentHelper

    override fun initData() {
        // Any post to "SameClose" finishes this page, including the one sent by the close button
        // in initView.
        LiveEventBus.get().with("SameClose").myObserve(this) {
            finishWithAnimation()
        }
    }

    override fun initVariables(intent: Intent) {
        super.initVariables(intent)
        needToast = intent.getBooleanExtra("needToast", false)
        // Both extras may be null; the method ends up in primaryValue, which initView reads.
        lastViewModel.secondaryValue = intent.getStringExtra(EXTRA_ACCOUNT)
        lastViewModel.primaryValue = intent.getStringExtra(EXTRA_METHOD)
    }

    override fun initView() {
        StatusBarUtil.setStatusBarDarkTheme(this, true)
        if (needToast) {
            ToastUtil.showCenter(applicationContext, getString(StringRes.loginTip))
        }
        viewBinding.ivClose.setOnClickListener {
            LiveEventBus.get().with("SameClose").postValue("")
            onBackPressed()
        }
        // fragmentHelper is lateinit and assigned in initViewModel; if that has not run before
        // this, the calls below throw UninitializedPropertyAccessException.
        val inMainland = isMainland2()

        if (inMainland) {
            // In mainland mode the second argument is true only for the "password" or "mailbox"
            // method; for example, primaryValue "mailbox" gives showLoginFragment(true, true).
            // Outside mainland it is always false.
            var isThirdPartyInitialized =
                lastViewModel.primaryValue == "password" || lastViewModel.primaryValue == "mailbox"
            fragmentHelper.showLoginFragment(inMainland, isThirdPartyInitialized)
        } else {
            fragmentHelper.showLoginFragment(inMainland, false)
        }
    }

    override fun initViewModel() {
        // isLoginSuc lives in the companion and is shared by every instance, so each page resets
        // it here.
        isLoginSuc = false
        fragmentHelper = LoginFragmentHelper(supportFragmentManager)
        // 订阅登录状态
        LoginEventBus.observeState(this) {
            when (it) {
                is LoginStateEvent.Success -> {
                    isLoginSuc = true
                    if (AccountConfig.shouldFinishAfterLogin()) {
                        finishWithAnimation()
                    }
                    try {
                        val email = it.user.user?.email
                        val telephone = it.user.user?.telephone
                        val thirdPartyMethod = it.method
                        // A missing user id or token throws here and is caught below, so no
                        // binding page opens, though the page may already be finishing.
                        val uid =
                            it.user.user?.user_id
                                ?: throw Exception("user id is null!")
                        val token =
                            it.user.api_token
                                ?: throw Exception("token is null")

                        // 海外三方登录 & 海外开启三方登录 & 无邮箱
                        if (email.isNullOrEmpty() && isEnThirdLogin(thirdPartyMethod) && AccountConfig.isEnThirdLoginEnabled()) {
                            // 邮箱绑定
                            AccountBinderActivity.start(this, uid, token, true)
                        } else if (telephone.isNullOrEmpty() && isCNThirdLogin(thirdPartyMethod) && AccountConfig.isCnThirdLoginEnabled()) {
                            // 手机绑定
                            AccountBinderActivity.start(this, uid, token, false)
                        }
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                }

                else -> {

                }
            }
        }
    }

    /**
     * 三方登录回调。不要删
     *
     * @param [requestCode] 请求代码
     * @param [resultCode] 结果代码
     * @param [data] 数据
     */
    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The third-party helper sees the result before the superclass handles it.
        ThirdPartyLoginHelper.onActivityResult(
            requestCode,
            resultCode,
            data
        )
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        finishWithAnimation()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unless a success arrived after initViewModel reset the flag, a Complete event is posted
        // so observers learn the flow ended.
        if (!isLoginSuc) {
            LoginEventBus.postState(LoginStateEvent.Complete(true, "Verification code"))
        }
    }

    override fun onResume() {
        super.onResume()
        intoPageTime = System.currentTimeMillis()
    }

    private fun finishWithAnimation() {
        finish()
    }

    private fun isCNThirdLogin(method: String?): Boolean {
        // These are exact, case-sensitive matches; a null method counts as neither domestic nor
        // overseas.
        return (method == "QQ" || method == "dingDing" || method == "WeChat")
    }

    private fun isEnThirdLogin(method: String?) =
        (method == "Facebook" || method == "Google" || method == "Twitter")

    /**
     * 打开当前页面
     *
     * @param [context] 上下文
     * @param [method] 方法
     * @param [account] 帐户
     */
    companion object {

        private const val TAG = "AccountLoginActivity"

        private const val EXTRA_METHOD = "extra_method"

        private const val EXTRA_ACCOUNT = "extra_account"

        private var isLoginSuc = false

        fun start(
            context: Context,
            method: String?,
            account: String?
        ) {
            val intent = Intent(context, AccountLoginActivity::class.java)
            intent.putExtra(EXTRA_METHOD, method)
            intent.putExtra(EXTRA_ACCOUNT, account)
            safeStartActivity(context, intent)
        }
    }
}
