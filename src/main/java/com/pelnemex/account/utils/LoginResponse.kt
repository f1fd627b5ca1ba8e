/*
 * Finishes a successful login response: it logs success and posts a Success event, or on any
 * exception it logs a parse failure and shows the login-failed toast.
 */
package com.pelnemex.account.utils

import android.content.Context
import app.account.core.StringRes
import app.account.log.LoginLogger
import g.b.a.model.LoginStateEvent
import g.b.a.tracking.LoginEventBus
import com.pelnemex.account.bean.BaseUserInfo
import com.pelnemex.common.logger.Logger
import com.pelnemex.common.util.ToastUtil

fun parseUserResponse(
    context: Context,
    TAG: String,
    loginMethod: String,
    user: BaseUserInfo
) {
    try {
        // A null user detail is routed into the failure path.
        val userDetail = user.user ?: throw Exception("user detail is null!")
        // Equal creation and last-login times are taken to mean that this login also registered
        // the account.
        val isReg = userDetail.created_at == userDetail.last_login_time
        LoginLogger.logLoginSuccess(TAG, loginMethod, isReg)
        LoginEventBus.postState(LoginStateEvent.Success(user, loginMethod))
    } catch (e: Exception) {
        Logger.e(e, "$TAG parseResponse")
        LoginLogger.logLoginFailure(
            TAG,
            loginMethod,
            "api error",
            "10002",
            "parse user data error",
            "-998"
        )
        ToastUtil.show(
            context, StringRes.loginFailed
        )
    }
}
