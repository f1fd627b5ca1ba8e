/*
 * Callback that each one-key login step reports through; onFailure's code is one of the companion
 * constants, chosen by QuickCheckSDK from each step's result.
 */
package com.pelnemex.onekeyjni.onekeysdk

interface OneKeyLoginCallback {
    fun onSuccess(result: String)
    fun onFailure(code: Int, message: String?)

    companion object {
        const val CODE_INIT_ERROR = 1001
        const val CODE_PREPARE_ERROR = 1002
        const val CODE_PERMISSION_ERROR = 1003
        const val CODE_CANCEL = 1011
    }
}
