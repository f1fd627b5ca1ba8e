/*
 * Singleton LoginManager for the quickLogin method, backed by one QuickCheckSDK instance. init
 * starts the SDK and subscribes to LoginEventBus so that a Success event can close the login page.
 * doPlatformLogin opens the page with the stored or default UI config; on success it keeps the
 * returned token for setAndCheckAuthLoginParam, then calls startAuthLogin. loginStatusListener
 * hears successes and non-cancel failures.
 */
package com.pelnemex.onekeyjni.onekeysdk

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.util.Log

import g.d.a.g.b

import login.wechat.LoginManager
import login.model.QuickLogin
import g.b.a.model.LoginStateEvent
import g.b.a.tracking.LoginEventBus

import org.json.JSONObject

object WXOneKeyLoginManager : LoginManager<QuickLogin>(QuickLogin()) {
    private val loginSDK: OneKeyLoginInterface = QuickCheckSDK()
    /**
     * Set from the JSON "token" field of a successful login; optString yields an empty string when
     * the field is absent, which setAndCheckAuthLoginParam then rejects.
     */
    var token: String? = null
    /**
     * Null until startCustomLogin stores a config; nothing here clears it, so later logins keep
     * using that config instead of getDefaultUIConfig().
     */
    private var uiConfig: b? = null

    /**
     * Passed to startLogin as finishWhenEnd on each doPlatformLogin call.
     */
    var finishActivityWhenEnd :Boolean = false
    /**
     * When true, each LoginStateEvent.Success closes the login page through finishActivity.
     */
    var finishActivityWhenLoginSuc :Boolean = true

    var loginStatusListener: LoginStatusListener? = null

    interface LoginStatusListener{
        fun onSuccess()
        fun onFail(code: Int, message: String?)
    }

    private const val TAG = "WXOneKeyLoginManager"

    fun init(application: Application,callback: OneKeyLoginCallback? = null) {
        loginSDK.initSDK(application, callback)
        // Each init call adds another forever observer, so calling init twice runs finishActivity
        // twice per Success event.
        LoginEventBus.observeForever { event ->
            if (event is LoginStateEvent.Success) {
                if (finishActivityWhenLoginSuc){
                    finishActivity()
                }
            }
        }
    }


    fun loginPrepare(callback: OneKeyLoginCallback? = null) {
        loginSDK.loginPrepare(callback)
    }

    override fun setAndCheckAuthLoginParam(authLogin: QuickLogin): Boolean {
        // A null or empty token returns false and leaves authLogin unchanged.
        if (token.isNullOrEmpty()) {
            return false
        }
        authLogin.setToken(token!!)
        return true
    }

    override fun doPlatformLogin(activity: Activity) {
        val mUIConfig: b = uiConfig ?: getDefaultUIConfig()
        loginSDK.startLogin(
            activity = activity,
            config = mUIConfig,
            finishWhenEnd = finishActivityWhenEnd,
            callback =
            object : OneKeyLoginCallback {
                override fun onSuccess(result: String) {
                    mUIConfig.n0().cancel()
                    token = JSONObject(result).optString("token")
                    Log.d(TAG,"startLogin onSuccess")
                    startAuthLogin()
                    loginStatusListener?.onSuccess()
                }

                override fun onFailure(code: Int, message: String?) {
                    // Cancellation runs only doOnCancelCallback and skips loginStatusListener;
                    // other failures pass the numeric code as a string to doOnFailureCallback.
                    if (code == OneKeyLoginCallback.CODE_CANCEL){
                        doOnCancelCallback()
                    } else {
                        doOnFailureCallback("$code", message)
                        loginStatusListener?.onFail(code, message)
                    }


                }

            })

    }

    fun finishActivity(){
        loginSDK.finishActivity()
    }

    fun startCustomLogin(activity: Activity,config: b){
        uiConfig = config
        this.startLogin(activity)
    }

    /**
     * Matches the "quickLogin" string posted in LoginStateEvent.Complete by the close handler in
     * getDefaultUIConfig.
     */
    override val loginMethod = "quickLogin"

    /**
     * 清空监听
     */
    fun unRegisterLoginStatusListener(){
        // Sets the listener to null; when it is already null, nothing happens.
        loginStatusListener?.apply {
            loginStatusListener = null
        }
    }

    override fun setOnActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

    }


}
