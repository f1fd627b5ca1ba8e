/*
 * Shows a phone-number and password registration form and reports its state to an
 * AccountRegisterViewModel shared with the host activity. Field changes go to successLiveData, and
 * Enter in the password field posts to integerLiveData. A country picked elsewhere comes back
 * through LoginNotifier, which updates the dial code. clientId and clientSecret read the fields
 * directly, so they work only after onCreateView has set the binding.
 */
package com.dratalor.accountui.ui.fragment

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.account.log.CountryCodeHelper
import g.b.a.tracking.LoginNotifier
import com.pelnemex.account.utils.bindClearButton
import com.pelnemex.account.utils.bindInputWatchers
import com.pelnemex.account.utils.isMainland2
import com.pelnemex.account.utils.setOnEnterAction
import app.account.viewmodel.AccountRegisterViewModel
import com.pelnemex.mvvmframework.BaseFragment
import app.login.contract.FormFragment
import com.pelnemex.common.safeStartActivity
import com.dratalor.accountui.databinding.WxaccountFragmentRegisterPhoneBinding
import com.pelnemex.account.ui.activity.AccountCountryAreaActivity
import java.util.Observable
import java.util.Observer

class RegisterPhoneFragment : BaseFragment(), FormFragment {
    private lateinit var binding: WxaccountFragmentRegisterPhoneBinding
    /**
     * activityViewModels gives the instance owned by the activity, so sibling fragments see the
     * same LiveData.
     */
    private val viewModel: AccountRegisterViewModel by activityViewModels()

    // Receives the country picked in the country list
    private val observer =
        Observer { observable, arg -> onCountryCodeChanged(observable, arg) }

    private val clickListener = View.OnClickListener { v -> onCountryCodeClick(v) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = WxaccountFragmentRegisterPhoneBinding.inflate(inflater)
        // Paired with deleteObserver in onDestroyView, so the observer is registered once for each
        // view that is created.
        LoginNotifier.addObserver(observer)
        initView()
        return binding.root
    }

    override fun onFirstResume() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
        LoginNotifier.deleteObserver(observer)
    }

    private fun initView() {
        binding.llCountryCode.setOnClickListener(clickListener)
        binding.ivSetPwdIcon.setOnClickListener { v: View -> onPasswordToggleClick(v) }
        binding.ivSetPwdIcon.isSelected = false
        binding.etSetPassword.typeface = Typeface.DEFAULT
        binding.etPhone.typeface = Typeface.DEFAULT
        // Phone digits are shown as typed instead of being masked.
        binding.etPhone.transformationMethod = HideReturnsTransformationMethod.getInstance()

        bindClearButton(binding.ivClearPhoneIcon, binding.etPhone)
        bindClearButton(binding.ivClearPhonePwdIcon, binding.etSetPassword)
        // This sets only the starting value. Later choices arrive through onCountryCodeChanged.
        binding.tvCountryCode.text = CountryCodeHelper.getSelectedCountry().dialCode

        binding.etPhone.setOnEnterAction {
            this.showKeyboard(binding.etSetPassword)
        }
        binding.etSetPassword.setOnEnterAction {
            // postValue delivers asynchronously on the main thread, so observers see the value
            // after this callback returns.
            viewModel.integerLiveData.postValue(1000)
        }
        // The spacer is visible only when isMainland2 returns true.
        binding.vSpace.visibility = if (!isMainland2()) View.GONE else View.VISIBLE

        // Each change to either field posts the callback's value, so successLiveData tracks the
        // form's current state.
        binding.etPhone.bindInputWatchers(binding.etSetPassword) {
            viewModel.successLiveData.postValue(it)
        }
    }

    private fun onCountryCodeClick(view: View) {
        val intent = Intent(activity, AccountCountryAreaActivity::class.java)
        // Passes the dial code currently shown, under "default_key".
        intent.putExtra("default_key", binding.tvCountryCode.text)
        safeStartActivity(
            activity,
            intent
        )
    }

    private fun onPasswordToggleClick(view: View) {
        // The selected flag is set from the state before the toggle, so it matches the new state.
        // For example, when hidden, shown is false, so selected becomes true and showPassword
        // runs.
        binding.ivSetPwdIcon.isSelected = !isPasswordShown()
        if (isPasswordShown()) {
            hidePassword()
        } else {
            showPassword()
        }
    }

    private fun showPassword() {
        binding.etSetPassword.transformationMethod = HideReturnsTransformationMethod.getInstance()
    }

    private fun hidePassword() {
        binding.etSetPassword.transformationMethod = PasswordTransformationMethod.getInstance()
    }

    private fun isPasswordShown(): Boolean {
        // No separate flag is kept. The visible state is read from the transformation method.
        return binding.etSetPassword.transformationMethod is HideReturnsTransformationMethod
    }

    private fun onCountryCodeChanged(observable: Observable?, o: Any?) {
        // Expects every notification to carry a CountryModel. Any other argument, including null,
        // makes the cast throw.
        val model = o as CountryCodeHelper.CountryModel
        binding.tvCountryCode.text = model.dialCode
    }

    /**
     * Reads the live text on each access and throws if the binding has not been initialised.
     */
    override val clientId: String
        get() = binding.etPhone.text.toString()

    override val clientSecret: String
        get() = binding.etSetPassword.text.toString()
}
