package g.b.a.tracking

import app.logging.EventTracker
import com.pelnemex.account.utils.isMainland2

object LoginAnalytics {
    /**
     * Nothing in this object sets source, so it is sent as an empty string unless set elsewhere.
     */
    private var source = ""

    /**
     * 埋点：登录异常
     * @param method  登陆方式
     * @param reason  登陆失败原因
     * @param code   异常code
     */
    fun trackFailure(method: String, reason: String, code: String) {
        val params = hashMapOf<String, String>()
        params["method"] = method
        params["reason"] = reason
        params["code"] = code
        // The event name depends on isMainland2, not on the caller's environment check.
        EventTracker.getInstance()
            .trackEvent(if (isMainland2()) "cn_account_fail" else "overseas_account_fail", params)
    }

    /**
     * 埋点：用户登录成功
     * @param method  登陆方式
     * @param isFirstRegister  是否是新注册用户
     */
    fun trackSuccess(method: String, isFirstRegister: Boolean) {
        val params = hashMapOf<String, String>()
        params["isFirstRegister"] = isFirstRegister.toString()
        params["source"] = source
        params["method"] = method
        EventTracker.getInstance()
            .trackEvent(if (isMainland2()) "cn_account_success" else "overseas_account_success", params)
    }
}
