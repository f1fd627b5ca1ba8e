/*
 * A closed set of login lifecycle events carried by LoginEventBus. Only Success keeps its
 * arguments as readable properties. Start, Failure and Complete take plain constructor parameters
 * without val, so observers cannot read those values.
 */
package g.b.a.model

import com.pelnemex.account.bean.BaseUserInfo

sealed class LoginStateEvent {
    class Start(
        /**
         * 登录方式
         */
        method: String
    ) : LoginStateEvent()

    class Success(
        val user: BaseUserInfo,
        /**
         * 登录方式
         */
        val method: String
    ) :
        LoginStateEvent()

    class Failure(
        responseCode: String,
        status: String,
        message: String,
        /**
         * 登录方式
         */
        method: String
    ) :
        LoginStateEvent()

    class Complete(
        /**
         * 是否是新注册用户
         */
        isFirstRegister: Boolean,
        /**
         * 登录方式
         */
        method: String
    ) : LoginStateEvent()
}
