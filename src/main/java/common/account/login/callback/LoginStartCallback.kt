/*
 * A two-method listener with no default bodies, so implementers must supply both onStart and
 * onFinish.
 */
package common.account.login.callback

/**
 * Told when [com.dratalor.accountui.util.AccountStartUtil.start] opens the login and when it is done
 * opening it.
 */
interface LoginStartCallback {
    fun onStart()
    fun onFinish()
}
