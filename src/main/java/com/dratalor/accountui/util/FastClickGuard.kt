/*
 * Debounces taps with one shared timestamp: every overload, shouldBlock included, reads and writes
 * the same lastClickTime, so a tap accepted through one method blocks the others for 500 ms.
 */
package com.dratalor.accountui.util

import android.content.Context

/**
 * Drops a second tap that comes within [INTERVAL] ms of the last accepted one.
 */
object FastClickGuard {
    private const val INTERVAL = 500L
    private var lastClickTime = 0L

    @JvmStatic
    fun isFastClick(): Boolean {
        val now = System.currentTimeMillis()
        // A blocked tap leaves lastClickTime alone, so the window runs from the last accepted tap:
        // accepted at 1000, a tap at 1400 is blocked, one at 1600 is accepted.
        if (now - lastClickTime < INTERVAL) {
            return true
        }
        lastClickTime = now
        return false
    }

    @JvmStatic
    fun isFastClick(context: Context?, record: Boolean): Boolean {
        val now = System.currentTimeMillis()
        if (now - lastClickTime < INTERVAL) {
            return true
        }
        // With record false the tap passes but starts no new window.
        if (record) {
            lastClickTime = now
        }
        return false
    }

    @JvmStatic
    fun shouldBlock(context: Context?, record: Boolean): Boolean = isFastClick(context, record)
}
