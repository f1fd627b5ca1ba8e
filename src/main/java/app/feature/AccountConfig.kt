/*
 * Holds fixed feature switches for the account, membership and login screens, as constant values
 * and as functions that return fixed results. Only isOverseas reads runtime state: it returns the
 * inverse of EnvConfig's CN-mode flag. Every other member returns a constant.
 */
package app.feature

import prinotia.EnvConfig

object AccountConfig {
    // 打开多语言
    val enableMultiLanguage = true
    // 打开登录注册
    val enableLoginRegister = true
    // 打开反注销
    val enableUnRegister = true
    // 打开绑定手机号
    val enableBindPhone = true
    // 打开谁来看我
    val enableVisitors = true
    // 打开1元购 开4天VIP
    val enableTrialPurchase = true
    // 打开会员，永久，全品类，单品类
    val enableMembershipPlans = false
    // 打开版本切换
    val enableVersionSwitch = false
    // 打开权益页
    val enableBenefitsPage = false
    // 打开会员中心
    val enableMemberCenter = true
    // 打开首页新人专享购
    val enableNewcomerPurchase = false
    // 打开首页Banner
    val enableHomeBanner = false

    // 第三方登录（登录页及绑定页）
    val isRegionCheckEnabled = true
    /**
     * These per-provider third-party login switches sit beside isRegionCheckEnabled, which this
     * object exposes but does not read itself.
     */
    val isFacebookLoginEnabled = true
    val isTwitterLoginEnabled = true

    // 登录成功后关闭登录页
    fun shouldFinishAfterLogin() = true
    // 海外三方登录后无邮箱时绑定邮箱
    fun isEnThirdLoginEnabled() = true
    // 国内三方登录后无手机号时绑定手机号
    fun isCnThirdLoginEnabled() = true
    fun isOverseas() = !EnvConfig.getInstance().isCnMode
    fun isThirdLoginEnabled() = true
    fun isEmailOnly() = false
    fun isLoginTabHidden() = false
    fun isEnLoginHidden() = false
    fun isAuthLoginEnabled() = true
    fun isWechatLoginEnabled() = true
    fun isDingTalkLoginEnabled() = true
    fun isQqLoginEnabled() = true
}
