/*
 * Gate for the debug screen: openEggShell counts taps and shows EggShellDialog on every fifth one.
 * checkPassword compares its input with a string built from the current local time.
 */
package com.pelnemex.common.business.utils.shell

import android.content.Context
import androidx.annotation.MainThread
import java.util.Calendar

class EggShellUtils {

    companion object {

        const val maxCount = 5
        var clickCount = 0

        /**
         * 密码格式：年.月.日.时.(年+月+日+时)
         */
        fun checkPassword(password: String): Boolean {
            val calendar = Calendar.getInstance()
            val year = calendar.get(Calendar.YEAR)
            // Calendar.MONTH is zero-based, so 1 is added. The hour runs from 0 to 23, so the
            // expected password changes every hour.
            val month = calendar.get(Calendar.MONTH) + 1
            val day = calendar.get(Calendar.DAY_OF_MONTH)
            val hour = calendar.get(Calendar.HOUR_OF_DAY)
            return password == "$year.$month.$day.$hour.${year + month + day + hour}"
        }

        /**
         * 点击多次打开彩蛋提示
         */
        @MainThread
        fun openEggShell(context: Context) {
            clickCount++
            if (clickCount >= maxCount) {
                clickCount = 0
                EggShellDialog(context).show()
            }
        }
    }

}
