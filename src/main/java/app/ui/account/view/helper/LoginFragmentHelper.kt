/*
 * Swaps the login form inside R.id.fl_content_layout through the FragmentManager it is given:
 * showLoginFragment picks a form by region and login mode, the other two public methods switch
 * forms directly, and all of them end in one replace transaction.
 */
package app.ui.account.view.helper

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.dratalor.accountui.ui.fragment.PwdCNFragment
import com.dratalor.accountui.ui.fragment.PwdFragment
import com.dratalor.accountui.ui.fragment.PwdLessCnFragment
import com.pelnemex.apowerwidgets.R

/**
 * Puts the login form that fits into the login page's content area: on the mainland the phone and
 * captcha form or the password form, elsewhere the account and password form.
 */
class LoginFragmentHelper(private val fragmentManager: FragmentManager) {

    fun showLoginFragment(inMainland: Boolean, passwordLogin: Boolean) {
        // Outside the mainland the password flag is ignored: the form is always PwdFragment and no
        // back stack entry is kept.
        if (!inMainland) {
            show(PwdFragment.newInstance(), false)
        } else if (passwordLogin) {
            showPasswordLogin(true, false)
        } else {
            showMsgLogin()
        }
    }

    /**
     * 短信验证码登录
     */
    fun showMsgLogin() {
        show(PwdLessCnFragment.newInstance(), false)
    }

    /**
     * 密码登录；[addToBackStack] lets back return to the form shown before.
     */
    fun showPasswordLogin(inMainland: Boolean, addToBackStack: Boolean) {
        show(if (inMainland) PwdCNFragment.newInstance() else PwdFragment.newInstance(), addToBackStack)
    }

    private fun show(fragment: Fragment, addToBackStack: Boolean) {
        val transaction = fragmentManager.beginTransaction()
            .replace(R.id.fl_content_layout, fragment)
        // An unnamed back stack entry lets back pop this replace and bring back the form it
        // replaced, for example the captcha form after switching to password login.
        if (addToBackStack) {
            transaction.addToBackStack(null)
        }
        // Unlike commit, this does not throw when the host has already saved its state.
        transaction.commitAllowingStateLoss()
    }
}
