/*
 * Converts between byte arrays and lowercase hex strings, using two characters per byte.
 */
package com.pelnemex.common.safe

/**
 * @file ConvertUtil
 * @desc 2个字符串转换比较方便的参考类
 */
object ConvertUtil {
    /**
     * 单字节转16进制字符串
     */
    @JvmStatic
    fun bytesToHex(bytes: ByteArray): String {
        val sb = StringBuilder()
        var tmp: String
        for (b in bytes) {
            // 将每个字节与0xFF进行与运算，然后转化为10进制，然后借助于Integer再转化为16进制
            tmp = Integer.toHexString(b.toInt() and 0xFF)
            // Byte 10 gives "a" and is padded to "0a". Byte -1 is masked to 255 and gives "ff".
            if (tmp.length < 2) {//每个字节8位，转为16进制标志，2个16进制位 ，保证每个字符需要占两位，用0填充，tmp最大为ff
                sb.append("0")
            }
            sb.append(tmp)
        }
        return sb.toString()
    }

    /**
     * 16进制字符串转单字节
     */
    @JvmStatic
    fun hexToBytes(hex: String): ByteArray { ///每两个字符描述一个字节
        // An odd trailing character is dropped. "ff" parses to 255, which toByte turns into -1,
        // and a non-hex pair throws NumberFormatException.
        val arr = ByteArray(hex.length / 2)
        for (i in arr.indices) {
            val subStr = hex.substring(i * 2, i * 2 + 2)
            arr[i] = subStr.toInt(16).toByte()
        }
        return arr
    }
}
