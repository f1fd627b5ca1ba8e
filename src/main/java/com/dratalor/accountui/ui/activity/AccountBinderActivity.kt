/*
 * Hosts one binding step after sign-in: start packs a user id, token and email-or-phone flag into
 * the intent, initVariables reads them back and closes the page if the id or token is absent, and
 * initData puts either the email or the phone binding fragment in the container with those
 * credentials. A DialogViewModel drives the loading dialog, and closing always goes through
 * onBackPressed, which hides the keyboard before finishing.
 */
package com.dratalor.accountui.ui.activity

import android.content.Context
import android.content.Intent
import androidx.lifecycle.ViewModelProvider

import com.pelnemex.common.safeStartActivity
import com.dratalor.accountui.databinding.WxaccountActivityAccountBinderBinding
import com.dratalor.accountui.ui.fragment.BindEmailFragment
import com.dratalor.accountui.ui.fragment.BindPhoneFragment

import app.ui.account.ViewIds
import app.login.viewmodel.DialogViewModel

class AccountBinderActivity : BaseAccountActivity<WxaccountActivityAccountBinderBinding>() {

    private var userId: String = ""

    private var token: String = ""

    private var isEmailStyle = true

    private lateinit var dialogViewModel: DialogViewModel

    override fun initData() {
        // Replace rather than add, so running this again leaves one binding fragment in the
        // container; the choice follows isEmailStyle, which stays email when the flag extra is
        // absent.
        supportFragmentManager
            .beginTransaction()
            .replace(
                ViewIds.fragmentContainer,
                if (isEmailStyle) BindEmailFragment.newInstance(userId, token)
                else BindPhoneFragment.newInstance(userId, token)
            )
            .commit()
    }

    override fun initVariables(intent: Intent) {
        super.initVariables(intent)

        // A null extra skips the let, closes the page and returns, so later extras are not read.
        intent.getStringExtra(EXTRA_USER_ID)?.let { userId = it } ?: return onBackPressed()

        intent.getStringExtra(EXTRA_TOKEN)?.let { token = it } ?: return onBackPressed()

        isEmailStyle = intent.getBooleanExtra(EXTRA_BIND_EMAIL, true)
    }

    override fun initView() {
        viewBinding.ivClose.setOnClickListener {
            onBackPressed()
        }
    }

    override fun initViewModel() {
        dialogViewModel = ViewModelProvider(this)[DialogViewModel::class.java]

        dialogViewModel.messageState.observe(this) {
            // Updates are ignored once the activity is finishing or destroyed, so no dialog is
            // shown on, or dismissed from, a window that is going away.
            if (!isDestroyed && !isFinishing) {
                if (it.isShowLoading) {
                    showLoadingDialog(it.text, it.isCancelable)
                } else {
                    hideLoadingDialog()
                }
            }
        }
    }

    override fun onBackPressed() {
        closeKeyBord()
        finish()
    }

    override val isFitSystem = true

    /**
     * 打开当前页面
     *
     * @param [context] 上下文
     * @param [userId] 用户ID
     * @param [token] 用户令牌
     * @param [bindEmail] 是否邮箱绑定
     */
    companion object {

        private const val EXTRA_USER_ID = "extra_user_id"

        private const val EXTRA_TOKEN = "extra_token"

        private const val EXTRA_BIND_EMAIL = "extra_bind_email"

        fun start(
            context: Context,
            userId: String,
            token: String,
            bindEmail: Boolean
        ) {
            safeStartActivity(
                context,
                Intent(context, AccountBinderActivity::class.java).apply {
                    putExtra(EXTRA_USER_ID, userId)
                    putExtra(EXTRA_TOKEN, token)
                    putExtra(EXTRA_BIND_EMAIL, bindEmail)
                }
            )
        }
    }
}
