/*
 * Creates a WeChat API object for the configured wechatId, with signature checking turned off by
 * the false argument, then registers that same id with the client.
 */
package app.account.sdk

import app.account.util.AppConfigLoader
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import prinotia.EnvConfig

/**
 * Registers the app with the WeChat client once the account module starts.
 */
object WeChatSdk {
    fun init() {
        val api = WXAPIFactory.createWXAPI(EnvConfig.getContext(), AppConfigLoader.AccountIds.wechatId, false)
        api.registerApp(AppConfigLoader.AccountIds.wechatId)
    }
}
