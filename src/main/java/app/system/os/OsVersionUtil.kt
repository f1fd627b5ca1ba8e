/*
 * Returns Build.VERSION.RELEASE, with "0.0" in place of an empty value or the text "null".
 */
package app.system.os

import android.os.Build
import android.text.TextUtils

/**
 * 操作系统版本
 */
object OsVersionUtil {
    fun getOsVersion(): String {
        var osVersion: String = Build.VERSION.RELEASE
        if (TextUtils.isEmpty(osVersion) || osVersion == "null") {
            osVersion = "0.0"
        }
        return osVersion
    }
}
