/*
 * Collects an email address, checks it, and asks AccountBindViewModel to bind it to the user named
 * by the userId and token arguments. onCreateView inflates the layout, registers a LoginNotifier
 * observer, subscribes to the view model's user and state LiveData, then wires the views. Loading
 * and error states drive a DialogViewModel scoped to the host activity. A bound user closes the
 * screen through the host's back handling, and LoginNotifier payloads update the country label.
 */
package com.dratalor.accountui.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import com.pelnemex.account.R as AccountR
import com.pelnemex.account.bean.BaseUser
import app.account.log.CountryCodeHelper
import app.account.log.LoginLogger
import g.b.a.tracking.LoginNotifier
import com.pelnemex.account.utils.ErrorToastHelper
import com.pelnemex.account.utils.adjustTextSize
import com.pelnemex.account.utils.bindInputWatchers
import com.pelnemex.account.utils.setOnEnterAction
import app.account.viewmodel.AccountBindViewModel
import com.pelnemex.common.StringUtil
import com.pelnemex.common.network.NetWorkUtil
import com.pelnemex.common.util.ToastUtil
import com.pelnemex.mvvmframework.BaseFragment
import com.dratalor.accountui.R
import com.dratalor.accountui.databinding.WxaccountFragmentBindEmailBinding
import com.dratalor.accountui.ui.activity.AccountBinderActivity
import com.pelnemex.account.ui.activity.AccountCountryAreaActivity
import com.pelnemex.common.safeStartActivity
import app.login.viewmodel.DialogViewModel
import com.zhy.http.okhttp.model.State
import java.util.Observable
import java.util.Observer

/**
 * 绑定邮箱界面
 */
class BindEmailFragment : BaseFragment() {
    private lateinit var viewBinding: WxaccountFragmentBindEmailBinding
    private val viewModel by viewModels<AccountBindViewModel>()
    private lateinit var dialogViewModel: DialogViewModel

    /**
     * Set by initArguments from the "extra_user_id" argument; being lateinit, reading it before
     * initArguments runs throws.
     */
    private lateinit var userId: String
    private lateinit var token: String

    override fun onFirstResume() {
    }

    private fun initView() {
        viewBinding.tvTitle.adjustTextSize()

        viewBinding.tvSubmit.setOnClickListener { view ->
            onSubmitClick(viewBinding, view)
        }

        viewBinding.rlCountry.setOnClickListener { view ->
            onCountryClick(view)
        }
        //默认国家区域
        viewBinding.tvCountry.text = CountryCodeHelper.getSelectedCountry().name

        //回车事件
        viewBinding.etEmail.setOnEnterAction {
            viewBinding.tvSubmit.performClick()
        }

        // The watcher's boolean flag directly enables or disables the submit button.
        viewBinding.etEmail.bindInputWatchers {
            viewBinding.tvSubmit.isEnabled = it
        }
    }

    /**
     * 提交按钮
     */

    private fun onSubmitClick(binding: WxaccountFragmentBindEmailBinding, view: View?) {
        // The country is read at submit time, so a pick made after typing still applies.
        val countryCode = CountryCodeHelper.getSelectedCountry().isoCode
        val emailInput = binding.etEmail.text.toString()

        // Checks run in order: empty, email format, then network; each failure shows a toast and
        // returns before the view model is called.
        if (TextUtils.isEmpty(emailInput)) {
            ToastUtil.showSafe(context, R.string.email_empty_tip)
            return
        }
        if (!StringUtil.isEmail(emailInput)) {
            ToastUtil.showSafe(context, R.string.email_format_error_tip)
            return
        }

        if (!NetWorkUtil.isConnectNet(activity)) {
            ToastUtil.show(activity, R.string.net_error_tip)
            // Only the network failure is logged; the two input failures just show a toast.
            LoginLogger.logLoginFailure(
                "BindEmailFragment", "bindEmail", "net error",
                "9999", "network is not connected", ""
            )
            return
        }

        this.viewModel.bindEmail(userId, token, emailInput, countryCode)
    }

    private fun onCountryClick(view: View?) {
        val intent = Intent(activity, AccountCountryAreaActivity::class.java)
        // The picked country is not returned as an activity result; this fragment updates its
        // label from LoginNotifier payloads.
        intent.putExtra("default_key", CountryCodeHelper.getDefaultPrefix())
        safeStartActivity(activity, intent)
    }

    /**
     * ViewModel层观察返回值
     */
    private fun observeViewModel() {
        this.viewModel.userLiveData.observe(viewLifecycleOwner) { user: BaseUser? ->
            this.onUserBound(user)
        }

        this.viewModel.stateLiveData.observe(viewLifecycleOwner) { state: State? ->
            this.onStateChanged(state)
        }

        val act = this.activity
        if (act == null) {
            return
        }

        // Scoped to the activity rather than the fragment, so the dialog state is shared with the
        // host.
        dialogViewModel = ViewModelProvider(act).get(
            DialogViewModel::class.java
        )
    }

    /** 绑定邮箱成功，关闭界面 */
    private fun onUserBound(user: BaseUser?) {
        val activity = this.activity
        // The screen closes only when the host is an AccountBinderActivity; the success toast
        // shows in every case.
        val act: AccountBinderActivity? = activity as? AccountBinderActivity
        act?.onBackPressed()
        ToastUtil.showSafe(getContext(), AccountR.string.bind_success_tip)
    }

    private fun onStateChanged(state: State?) {
        // Loading shows the dialog with empty text; Error, any other state and null all clear it,
        // and Error also toasts using the BINDER type and the view model's phone-bind flag.
        if (state is State.Loading) {
            dialogViewModel.showMessage("", true)
        } else if (state is State.Error) {
            dialogViewModel.clearMessage()
            val context = this.context
            if (context != null) {
                ErrorToastHelper.showError(
                    context,
                    state,
                    ErrorToastHelper.RequestErrorType.BINDER,
                    this.viewModel.isBindPhone()
                )
            }
        } else {
            dialogViewModel.clearMessage()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, parent: ViewGroup?, state: Bundle?
    ): View {
        viewBinding = WxaccountFragmentBindEmailBinding.inflate(inflater)
        // Added here and removed in onDestroyView, so each created view adds and deletes the
        // observer once.
        LoginNotifier.addObserver(observer)
        observeViewModel()
        initView()
        return viewBinding.root
    }

    /**
     * Kept in a field so the same instance reaches both addObserver and deleteObserver.
     */
    private val observer = Observer { observable: Observable?, o: Any? ->
        onCountryChanged(
            observable,
            o
        )
    }

    private fun onCountryChanged(observable: Observable?, o: Any?) {
        // An unchecked cast: any payload that is not a CountryModel throws ClassCastException.
        val countryModel = o as CountryCodeHelper.CountryModel
        viewBinding.tvCountry.text = countryModel.name
    }

    override fun onDestroyView() {
        super.onDestroyView()
        LoginNotifier.deleteObserver(observer)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The email field is passed to hideKeyboard when the fragment is destroyed.
        hideKeyboard(viewBinding.etEmail)
    }

    companion object {
        /**
         * 创建该fragment实例
         */
        fun newInstance(userId: String, token: String): BindEmailFragment {
            val fragment = BindEmailFragment()
            val bundle = Bundle()
            bundle.putString("extra_user_id", userId)
            bundle.putString("extra_token", token)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun initArguments(bundle: Bundle?) {
        // A missing bundle or key gives an empty string, so both lateinit fields are set once this
        // runs.
        userId = bundle?.getString("extra_user_id", "") ?: ""
        token = bundle?.getString("extra_token", "") ?: ""
    }
}
