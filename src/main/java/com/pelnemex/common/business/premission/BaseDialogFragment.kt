/*
 * Base dialog fragment whose dismiss, onStart and show catch and drop exceptions instead of
 * propagating them to the caller.
 */
package com.pelnemex.common.business.premission

import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.FragmentManager

abstract class BaseDialogFragment : AppCompatDialogFragment() {

    override fun dismiss() {
        kotlin.runCatching {
            super.dismissAllowingStateLoss()
        }.onFailure {}
    }

    override fun onStart() {
        kotlin.runCatching {
            super.onStart()
        }.onFailure {}
    }

    override fun show(manager: FragmentManager, tag: String?) {
        kotlin.runCatching {
            // This fragment is removed first and the removal is flushed, so the same instance can
            // be shown again when it is already added.
            manager.beginTransaction().remove(this).commitAllowingStateLoss()
            manager.executePendingTransactions()
        }.onFailure { }

        try {
            super.show(manager, tag)
        } catch (e: Exception) {
            // The fallback add uses commitAllowingStateLoss, which does not throw after state has
            // been saved.
            val transaction = manager.beginTransaction()
            transaction.add(this, tag)
            transaction.commitAllowingStateLoss()
        }
    }
}
