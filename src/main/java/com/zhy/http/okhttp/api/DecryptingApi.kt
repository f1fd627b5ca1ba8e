/*
 * Makes the response filter decrypt the body with CryptoUtil. It keeps the original text when the
 * input is null or when decryption returns an empty string.
 */
package com.zhy.http.okhttp.api

import app.crypto.CryptoUtil

abstract class DecryptingApi : BaseApi() {

    override fun filterResponse(originalResponseContent: String?): String? {
        if (originalResponseContent != null) {
            val notEncryptResponse = CryptoUtil.decrypt(originalResponseContent)
            if (notEncryptResponse.isNotEmpty()) {
                return notEncryptResponse
            }
        }
        return originalResponseContent
    }


}
