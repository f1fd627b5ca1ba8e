/*
 * Starts the account login flow from an activity. start stores the caller's origin, the
 * local-login flag, the callback and a weak reference to the activity in this singleton, replacing
 * earlier values. It then checks the region: mainland devices try one-key login, and others go
 * straight to the regular login page.
 */
package com.dratalor.accountui.util

import android.app.Activity
import com.pelnemex.account.utils.OneKeyHelper
import com.pelnemex.account.utils.isMainland2
import com.dratalor.accountui.ui.activity.AccountLoginActivity
import common.account.login.callback.LoginStartCallback
import java.lang.ref.WeakReference

object AccountStartUtil {

    /**
     * Weak, so the singleton does not keep the activity alive after it is finished.
     */
    private var activityRef: WeakReference<Activity>? = null
    var from: String = ""
        private set
    var isLocalLogin: Boolean = false
        private set
    internal var callback: LoginStartCallback? = null
        private set

    fun start(act: Activity, from: String, callback: LoginStartCallback?, localLogin: Boolean) {
        this.from = from
        this.isLocalLogin = localLogin
        activityRef = WeakReference(act)
        this.callback = callback
        checkAndJump()
    }

    private fun checkAndJump() {
        if (activityRef == null || activityRef!!.get() == null) {
            return
        }
        val isMainland = isMainland2()
        jumpLoginByLocal(isMainland)
    }

    private fun jumpLoginByLocal(isInMainland: Boolean) {
        // Read again because the weak reference can be cleared after checkAndJump's check; in that
        // case neither onStart nor onFinish is called.
        val act = activityRef?.get()
        if (act == null) return

        // onStart always fires before any page opens; onFinish follows on every path shown.
        callback?.onStart()

        if (isInMainland) {
            // Every failure path of one-key login runs the failure branch, which opens the
            // regular login page
            OneKeyHelper.startOneKeyLogin(
                act,
                {
                    callback?.onFinish()
                },
                {
                    AccountLoginActivity.start(act, "", "")
                    callback?.onFinish()
                }
            )
        } else {
            // Here onFinish fires before the login page starts, the reverse of the order in the
            // one-key failure branch.
            callback?.onFinish()
            AccountLoginActivity.start(act, "", "")
        }
    }
}
