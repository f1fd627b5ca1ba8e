/*
 * Encrypts and decrypts strings with AES in CBC mode with PKCS7 padding, carrying the ciphertext
 * as Base64 text. encrypt and decrypt both go through doFinal, which gets a newly initialised
 * Cipher from getCipher on every call, so no cipher state is shared between calls. Empty input is
 * returned unchanged, and any exception becomes an empty string.
 */
package com.pelnemex.common.safe

import android.text.TextUtils
import android.util.Base64
import com.pelnemex.common.logger.Logger
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

object AES {
    @Synchronized
    private fun getCipher(mode: Int, key: String): Cipher {
        // The key's bytes, in the default charset, serve as both key and IV. CBC needs a 16-byte
        // IV, so a key of any other length makes init throw.
        val bytes = key.toByteArray()
        val keySpec = SecretKeySpec(bytes, "AES")
        val iv = IvParameterSpec(bytes)
        val cipher = Cipher.getInstance("AES/CBC/PKCS7Padding")
        cipher.init(mode, keySpec, iv)
        return cipher
    }

    fun decrypt(encryptedText: String, key: String): String {
        if (TextUtils.isEmpty(encryptedText)) return encryptedText
        try {
            val result = doFinal(
                Cipher.DECRYPT_MODE,
                Base64.decode(encryptedText, Base64.DEFAULT),
                key = key
            )
            return String(result)
        } catch (e: Exception) {
            Logger.e(e,"AES decrypt encryptedText: "+encryptedText)
            return ""
        }
    }

    fun doFinal(mode: Int, bs: ByteArray?, key: String): ByteArray {
        val cipher = getCipher(mode, key = key)
        val result = cipher.doFinal(bs)
        return result
    }

    fun encrypt(cleartext: String, key: String): String {
        if (TextUtils.isEmpty(cleartext)) return cleartext

        try {
            val result = doFinal(
                Cipher.ENCRYPT_MODE, cleartext.toByteArray(Charsets.UTF_8),
                key = key
            )
            // Base64.DEFAULT breaks lines every 76 characters, so the newlines are removed to give
            // a single line.
            return String(Base64.encode(result, Base64.DEFAULT), Charsets.UTF_8).replace("\n","")
        } catch (e: Exception) {
            Logger.e(e,"AES encrypt failed")
            return ""
        }
    }
}
