/*
 * Holds an app id and key, stored once through setCredentials, and uses them to encrypt and
 * decrypt payloads through AesCipher and to build request signatures. setCredentials must run
 * before encrypt, decrypt or sign, because both fields start empty. sign feeds the URL path and
 * query, the upper-cased method, the trimmed data, a timestamp in seconds and both credentials
 * into MD5. It then returns the timestamp, the id and the hex hash joined by commas.
 */
package app.crypto

import java.net.MalformedURLException
import java.net.URL
import java.security.MessageDigest
import java.util.Date
import java.util.Locale

/**
 * 通用性的算法
 */
object CryptoUtil {

    /**
     * 生成摘要并转为16进制字符串
     */
    private fun md5(input: String): String {
        try {
            val messageDigest = MessageDigest.getInstance("MD5")
            val digest2 = messageDigest.digest(input.toByteArray(Charsets.UTF_8))
            return toHex(digest2)
        } catch (ignored: Exception) {
        }
        return ""
    }

    /**
     * 16进制转换
     */
    private fun toHex(bytes: ByteArray): String {
        val ret = StringBuilder()
        for (b in bytes) {
            // Masking with 0xFF turns a negative byte such as -1 into 255, giving "ff". A value
            // like 0x0a gives "a" and gets a leading zero, so each byte yields exactly two
            // characters.
            val hex = Integer.toHexString(b.toInt() and 0xFF)
            if (hex.length < 2) {
                ret.append("0" + hex)
            } else {
                ret.append(hex)
            }
        }
        return ret.toString()
    }

    /**
     * 解密
     * @param encryptedText 密文
     */
    @JvmStatic
    fun decrypt(encryptedText: String): String {
        return AesCipher.decrypt(encryptedText, appKey)
    }

    /**
     * 加密
     * @param cleartext 明文
     */
    @JvmStatic
    fun encrypt(cleartext: String): String {
        return AesCipher.encrypt(cleartext, appKey)
    }

    /**
     * 生成签名信息
     * @param url API请求地址
     * @param requestMethod HTTP请求方式
     * @param data 密文请求的data
     */
    @JvmStatic
    fun sign(url: String, requestMethod: String, data: String): String {
        var sign = ""
        try {
            val u = URL(url.trim())
            // A URL with path /a/b and query x=1 gives "/a/b?x=1". Without a query, only the path
            // is used.
            val path = if (u.query == null) u.path else u.path + "?" + u.query
            val timestamp = (Date().time / 1000).toString()
            val str =
                (path + requestMethod.uppercase(Locale.ROOT) + (data.trim()) + timestamp + appId
                        + appKey)
            sign = md5(str)
            sign = "$timestamp,$appId,$sign"
        } catch (ignored: MalformedURLException) {
        }
        // A malformed URL leaves sign empty, and a failed digest leaves the hash part empty.
        return sign
    }

    private var appId = ""
    private var appKey = ""

    /**
     * @param product  业务产品ID
     * @param appKey，App_key
     */
    @JvmStatic
    fun setCredentials(product: String, appKey: String) {
        appId = product
        this.appKey = appKey
    }
}
