package app.account

import com.pelnemex.account.api.BindApi
import com.pelnemex.account.api.CaptchaApi
import com.pelnemex.account.api.LoginApi
import com.pelnemex.account.api.RegisterApi
import com.pelnemex.account.api.ResetPwdApi
import com.pelnemex.account.api.UnRegisterApi

/**
 * 统一管理所有账号相关的API
 */
object AccountApis {
    // 登录
    val loginApi = LoginApi()
    
    // 注册
    val registerApi = RegisterApi()
    
    // 注销
    val unRegisterApi = UnRegisterApi()
    
    // 验证码
    val captchaApi = CaptchaApi()
    
    // 绑定
    val bindApi = BindApi()
    
    // 重置密码
    val resetPwdApi = ResetPwdApi()
}
