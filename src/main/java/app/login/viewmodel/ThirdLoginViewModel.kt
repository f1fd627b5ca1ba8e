/*
 * Builds the list of third-party login choices and posts it for observers to render.
 */
package app.login.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.feature.AccountConfig
import app.login.LoginConfig
import com.pelnemex.mvvmframework.viewmodel.BaseViewModel
import com.dratalor.accountui.model.ThirdLoginItem

class ThirdLoginViewModel(app: Application) : BaseViewModel(app) {
    val loginItems = MutableLiveData<List<ThirdLoginItem>>()

    fun loadLoginItems() {
        // Google is always first. Facebook and then Twitter follow, each only when its
        // AccountConfig flag is on, so the list holds one to three items.
        val items = mutableListOf<ThirdLoginItem>()
        items.add(
            ThirdLoginItem(
                LoginConfig.drawableGoogle,
                ThirdLoginItem.THIRD_LOGIN_GOOGLE
            )
        )
        if (AccountConfig.isFacebookLoginEnabled) { // Facebook 登录开关
            items.add(
                ThirdLoginItem(
                    LoginConfig.drawableFacebook,
                    ThirdLoginItem.THIRD_LOGIN_FACEBOOK
                )
            )
        }
        if (AccountConfig.isTwitterLoginEnabled) { //Twitter 登录开关
            items.add(
                ThirdLoginItem(
                    LoginConfig.drawableTwitter,
                    ThirdLoginItem.THIRD_LOGIN_TWITTER
                )
            )
        }

        // postValue lets this run off the main thread. Each call posts a freshly built list that
        // replaces the previous one rather than adding to it.
        loginItems.postValue(items)

    }

}
