/*
 * Runnable that hides a view with INVISIBLE, so it still occupies layout space.
 */
package com.pelnemex.account.utils

import android.view.View

class HideViewTask(private val view: View) : Runnable {
    override fun run() {
        view.visibility = View.INVISIBLE
    }
}
