/*
 * Callback that reports whether a login succeeded or failed, with no details.
 */
package app.login.contract

interface LoginCallback {
    /**
     * 登录成功
     */
    fun onSuccess()

    /**
     * 登录失败
     */
    fun onFailure()

}
