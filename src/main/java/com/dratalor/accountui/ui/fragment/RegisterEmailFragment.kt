/*
 * Builds the email registration form: email and password inputs, a country row, clear buttons and
 * a reveal toggle. The FormFragment credential getters read the current text straight from the
 * inputs. Form events are posted to an AccountRegisterViewModel scoped to the host activity, so
 * the activity and other fragments see them. Country changes come through an observer on
 * LoginNotifier that is added in onCreateView and removed in onDestroyView.
 */
package com.dratalor.accountui.ui.fragment

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.method.HideReturnsTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.login.contract.FormFragment
import com.pelnemex.common.safeStartActivity
import app.account.log.CountryCodeHelper
import g.b.a.tracking.LoginNotifier
import com.pelnemex.account.utils.bindClearButton
import com.pelnemex.account.utils.bindInputWatchers
import com.pelnemex.account.utils.isPasswordRevealed
import com.pelnemex.account.utils.maskPassword
import com.pelnemex.account.utils.revealPassword
import com.pelnemex.account.utils.setOnEnterAction
import app.account.viewmodel.AccountRegisterViewModel
import com.pelnemex.mvvmframework.BaseFragment
import com.dratalor.accountui.databinding.WxaccountFragmentRegisterEmailBinding
import com.pelnemex.account.ui.activity.AccountCountryAreaActivity
import java.util.Observable
import java.util.Observer

class RegisterEmailFragment : BaseFragment(), FormFragment {

    /**
     * Reassigned on each onCreateView; anything touching it before the first inflate throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewBinding: WxaccountFragmentRegisterEmailBinding

    private val viewModelDelegate = activityViewModels<AccountRegisterViewModel>()
    private val viewModel: AccountRegisterViewModel by viewModelDelegate

    /**
     * Read live from the field on each access, so it reflects the latest typing and needs the view
     * to exist.
     */
    override val clientId: String get() = viewBinding.etEmail.text.toString()

    override val clientSecret: String get() = viewBinding.etPassword.text.toString()

    // Shows the country picked on the country list screen.
    private val countryObserver = Observer { observable: Observable, any: Any? ->
        val countryActivity = any as CountryCodeHelper.CountryModel
        // The cast requires every LoginNotifier notification to carry a CountryModel; any other
        // payload throws ClassCastException.
        viewBinding.tvCountry.text = countryActivity.name
    }

    private val countryClickListener = View.OnClickListener { view ->
        val contactUsIntent =
            Intent(activity, AccountCountryAreaActivity::class.java)
        // Passes the default country prefix to the country list under "default_key".
        contactUsIntent.putExtra(
            "default_key",
            CountryCodeHelper.getDefaultPrefix()
        )
        safeStartActivity(activity, contactUsIntent)
    }

    override fun onFirstResume() {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = WxaccountFragmentRegisterEmailBinding.inflate(inflater)
        // Must stay paired with the removal in onDestroyView, or notifications would write into a
        // binding whose view is gone.
        LoginNotifier.addObserver(countryObserver)
        initView()
        return viewBinding.root
    }

    private fun initView() {
        viewBinding.rlCountry.setOnClickListener(countryClickListener)
        viewBinding.ivClearEmailIcon.bindClearButton(viewBinding.etEmail)
        viewBinding.ivClearEmailPwdIcon.bindClearButton(viewBinding.etPassword)
        viewBinding.ivPwdIcon.setOnClickListener {
            // The icon is set to the opposite of the current state before the toggle, so
            // afterwards selected means the password is shown.
            viewBinding.ivPwdIcon.isSelected = !viewBinding.etPassword.isPasswordRevealed()
            if (viewBinding.etPassword.isPasswordRevealed()) viewBinding.etPassword.maskPassword() else viewBinding.etPassword.revealPassword()
        }
        viewBinding.ivPwdIcon.isSelected = false
        viewBinding.etPassword.typeface = Typeface.DEFAULT
        viewBinding.etEmail.typeface = Typeface.DEFAULT
        viewBinding.etEmail.transformationMethod = HideReturnsTransformationMethod.getInstance()
        // Sets the starting country; later changes arrive only through countryObserver.
        viewBinding.tvCountry.text = CountryCodeHelper.getSelectedCountry().name

        // Enter on the email field moves on to the password field; enter on the password field submits.
        viewBinding.etEmail.setOnEnterAction { showKeyboard(viewBinding.etPassword) }
        // Posts the constant 0x3e8 to the shared view model; postValue delivers it later on the
        // main thread.
        viewBinding.etPassword.setOnEnterAction { viewModel.integerLiveData.postValue(0x3e8) }
        // Every result from the watchers on both fields goes to successLiveData.
        viewBinding.etEmail.bindInputWatchers(
            viewBinding.etPassword,
        ) { viewModel.successLiveData.postValue(it) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removing here stops later notifications from reaching this fragment's old view.
        LoginNotifier.deleteObserver(countryObserver)
    }


}
