/*
 * Fans one activity result out to the QQ, Google, Facebook and Twitter login managers. Each is
 * called in turn with the same request code, result code and data, whichever login started the
 * request.
 */
package login.wechat

import android.content.Intent
import app.account.login.third.FacebookLoginManager
import app.account.login.third.GoogleLoginManager
import app.account.login.third.TwitterLoginManager

/**
 * Hands the login page's activity results to the third-party logins that answer through them.
 */
object ThirdPartyLoginHelper {
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        QqLoginHelper.setOnActivityResult(requestCode, resultCode, data)
        GoogleLoginManager.setOnActivityResult(requestCode, resultCode, data)
        FacebookLoginManager.setOnActivityResult(requestCode, resultCode, data)
        TwitterLoginManager.setOnActivityResult(requestCode, resultCode, data)
    }
}
