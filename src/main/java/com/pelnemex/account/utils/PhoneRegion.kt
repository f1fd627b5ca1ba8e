/*
 * Locale and phone-region checks for the login screens.
 */
package com.pelnemex.account.utils

import android.content.Context
import app.account.log.CountryCodeHelper
import com.pelnemex.common.business.api.AppConfig
import java.util.Locale

/**
 * 当前区域
 */
val currentCountry: String
    get() = Locale.getDefault().country

/**
 * 判断手机区号是否为+86
 */
fun isChinaPhoneCode(): Boolean {
    return CountryCodeHelper.getDefaultPrefix() == "+86"
}

/**
 * 是否从属大陆版本
 */
fun isMainland2(context: Context? = null): Boolean {
    // While LoginFlagState.pendingFlag is set, enabledFlag overrides the distribution's mainland
    // setting.
    val isMainland = if (LoginFlagState.pendingFlag) {
        LoginFlagState.enabledFlag
    } else {
        AppConfig.distribution().isMainland
    }
    return isMainland
}

/**
 * 验证手机号
 */
fun isValidPhoneNumber(str: String): Boolean {
    // Only length is checked: with the +86 prefix a number needs exactly 11 characters, e.g.
    // 13800000000, and otherwise at least 6, so 12345 fails either way.
    return if (isChinaPhoneCode())
        str.length == 11
    else
        str.length >= 6
}

@JvmName("isValidPhoneNumberOf")
fun String.isValidPhoneNumber(): Boolean = isValidPhoneNumber(this)
