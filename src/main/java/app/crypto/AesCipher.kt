/*
 * Wraps AES in CBC mode with PKCS7 padding to turn strings into Base64 ciphertext and back.
 * encrypt and decrypt both go through doCipher, which builds a new Cipher on each call through the
 * private factory, so no cipher state is shared between calls. The key string's bytes serve as
 * both the AES key and the IV. The key must therefore encode to 16 bytes, the one length that CBC
 * accepts for an IV and AES accepts for a key. Failures are logged and returned as an empty string
 * rather than thrown.
 */
package app.crypto

import android.text.TextUtils
import android.util.Base64
import android.util.Log
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

object AesCipher {

    /**
     * 创建加密器
     * @param key 密钥
     */
    @Synchronized
    private fun Cipher(type: Int, key: String): Cipher {
        val keyBytes = key.toByteArray()
        val skeySpec = SecretKeySpec(keyBytes, "AES")
        val iv = IvParameterSpec(keyBytes)
        val cipher = Cipher.getInstance("AES/CBC/PKCS7Padding")
        cipher.init(type, skeySpec, iv)
        return cipher
    }

    /**
     * 解密密文
     *
     * @param cipherText 待解密的
     * @param key        16位密钥
     */
    fun decrypt(cipherText: String, key: String): String {
        // Empty input comes back unchanged without touching the cipher, so an empty ciphertext
        // decrypts to an empty string.
        if (TextUtils.isEmpty(cipherText)) {
            return cipherText
        }
        var data = ""
        try {
            val context = Base64.decode(cipherText, Base64.DEFAULT)
            data = String(doCipher(Cipher.DECRYPT_MODE, context, key))
        } catch (e: Exception) {
            // Bad Base64, a wrong key or bad padding all land here, leaving data empty for the
            // caller.
            Log.e("AES", "decrypt exception: " + e.message + ", encryptedText: " + cipherText)
        }
        return data
    }

    /**
     * 加密/解密算法
     *
     * @param mode Cipher.ENCRYPT_MODE 或 Cipher.DECRYPT_MODE
     * @param text 为待加密/解密的内容
     * @param key  密钥
     * @throws Exception
     */
    @Throws(Exception::class)
    fun doCipher(mode: Int, text: ByteArray?, key: String): ByteArray {
        return Cipher(mode, key).doFinal(text)
    }

    /**
     * 加密明文
     *
     * @param cleartext 待加密的
     * @param key       16位密钥
     */
    fun encrypt(cleartext: String, key: String): String {
        // Empty input comes back unchanged, so an empty plaintext never produces ciphertext.
        if (TextUtils.isEmpty(cleartext)) {
            return cleartext
        }
        var data = ""
        try {
            val `encrypted$text` = doCipher(
                Cipher.ENCRYPT_MODE,
                cleartext.toByteArray(charset("UTF-8")), key
            )
            data = String(Base64.encode(`encrypted$text`, Base64.DEFAULT), charset("UTF-8"))
            // Base64.DEFAULT wraps its output with line breaks, so they are stripped to keep the
            // ciphertext on one line.
            data = data.replace("\n", "")
        } catch (e: Exception) {
            Log.e("AES", "encrypt exception: " + e.message)
        }
        return data
    }
}
