/*
 * Process-wide flags; while pendingFlag is true, isMainland2 returns enabledFlag.
 */
package com.pelnemex.account.utils

object LoginFlagState {
    var pendingFlag: Boolean = false

    var enabledFlag: Boolean = true
}
