/*
 * Top-level helpers for screen metrics, dp/px conversion and starting activities. The metric and
 * conversion helpers read resources through CommonApplication.getContext(), so they assume that
 * context is already available.
 */
package com.pelnemex.common

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.DisplayMetrics
import android.view.WindowManager

/**
 * Null maps to default.
 */
fun isTrue(isTrue: Boolean?, default: Boolean = false) = isTrue ?: default


/**
 * 获取屏幕像素高
 *
 * @return int
 */
fun getScreenHeight(): Int {
    return getPhoneDisplayMetrics().heightPixels
}

/**
 * 获取屏幕像素宽
 *
 * @return int
 */
fun getScreenWidth(): Int {
    return getPhoneDisplayMetrics().widthPixels
}

/**
 * 获取屏幕密度
 *
 * @return int
 */
fun getScreenDpi(): Int {
    return getPhoneDisplayMetrics().densityDpi
}

/**
 * 获取手机屏幕的相关参数
 *
 * @return DisplayMetrics
 */
private fun getPhoneDisplayMetrics(): DisplayMetrics {
    val context = CommonApplication.getContext()
    val displayMetrics = DisplayMetrics()

    (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).run {
        // getRealMetrics exists only from API 17 and includes the system decorations that
        // getMetrics subtracts.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            defaultDisplay.getMetrics(displayMetrics)
        } else {
            defaultDisplay.getRealMetrics(displayMetrics)
        }
    }

    return displayMetrics
}

/**
 * 安全打开界面
 */
fun safeStartActivity(context: Context?, aClass: Class<*>) {
    context?.let {
        safeStartActivity(context, Intent(context, aClass))
    }
}

/**
 * 安全打开界面
 */
fun safeStartActivity(context: Context?, intent: Intent) {
    // A null context is ignored. A non-Activity context needs FLAG_ACTIVITY_NEW_TASK to start an
    // activity, while an Activity starts the intent unchanged.
    context?.let {
        if (context is Activity) {
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }
}

/**
 * 设备无关像素转实际像素（标准单位dp）
 *
 * @param dpValue Float
 * @return Int
 */
fun dip2px(dpValue: Float): Int {
    val scale = CommonApplication.getContext().resources.displayMetrics.density
    // Adding 0.5 before truncating rounds to the nearest pixel: 10.3 dp at density 2.0 gives 20.6
    // + 0.5 = 21.1, so 21 px.
    return (dpValue * scale + 0.5f).toInt()
}

fun Number.dp2px(): Int {
    return dip2px(this.toFloat())
}

/**
 * 实际像素转设备无关像素（标准单位dp）
 *
 * @param pxValue Float
 * @return Int
 */
fun px2dip(pxValue: Float): Int {
    val scale = CommonApplication.getContext().resources.displayMetrics.density
    // The same rounding in reverse: 45 px at density 3.0 gives 15 + 0.5 = 15.5, so 15 dp.
    return (pxValue / scale + 0.5f).toInt()
}

fun Number.px2dp(): Int {
    return px2dip(this.toFloat())
}
