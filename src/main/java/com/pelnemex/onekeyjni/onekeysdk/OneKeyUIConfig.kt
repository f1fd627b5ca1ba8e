/*
 * Builds the default b configuration for the one-key login page, with vertical positions in dp
 * derived from the status bar height and from measured text. It first creates a custom toast, a
 * close icon and an "other login ways" title view. It then estimates how many lines the privacy
 * text wraps to, which depends on the operator string from a.b().c, so the title can sit below
 * that text. All values go into b.b_2().apply, and the value returned by K1() is the function's
 * result. Two Context helpers choose the drawable and color lookups by SDK level.
 */
package com.pelnemex.onekeyjni.onekeysdk

import android.annotation.SuppressLint
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.TextPaint
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import com.pelnemex.account.ui.widget.PrivacyToastView
import com.pelnemex.common.dp2px
import com.pelnemex.common.getScreenWidth
import com.pelnemex.common.px2dp
import com.pelnemex.common.safeStartActivity
import com.pelnemex.common.util.DisplayUtil
import com.pelnemex.mvvmframework.util.DisplayHelper

import g.d.a.a
import g.d.a.g.b

import app.account.util.PolicyLinks
import lib.account.ui.ColorRes
import lib.account.ui.DrawableRes
import prinotia.EnvConfig
import lib.account.ui.StringRes
import g.b.a.model.LoginStateEvent
import g.b.a.tracking.LoginEventBus

/**
 * A bottomLayoutImgResId of 0, the default, uses the app's launcher icon from applicationInfo.icon
 * as the logo; any other value is loaded as a drawable resource. Each call builds a new Toast and
 * new views.
 */
@Suppress("DEPRECATION")
/**
 * QuickCheckSDK UI 配置
 */
fun getDefaultUIConfig(bottomLayoutImgResId: Int = 0): b {
    val context = EnvConfig.getContext()
    // statusBarHeight is in dp, and the vertical offsets below subtract it from fixed dp values;
    // for example, a 24 dp bar gives protocolBarTop = 337 - 24 = 313.
    val statusBarHeight = DisplayHelper.getStatusBarHeight(context).px2dp()
    val navBackDrawable = context.getDrawable2(DrawableRes.navBackground)

    val logoDrawable =
            if (bottomLayoutImgResId == 0) context.getDrawable2(context.applicationInfo.icon) else context.getDrawable2(bottomLayoutImgResId)
    // 屏幕宽度
    val screenWidth = getScreenWidth()
    // Button width is the screen width minus 44 dp in px; it is converted back with px2dp before
    // being passed to Z1.
    val loginBtnWithPaddingWidth = screenWidth - (44).dp2px()

    val navigationHeight = (48).dp2px()
    // Custom-view toast anchored top-left, 15 dp from the left and (310 - statusBarHeight) dp from
    // the top; it is handed to j2 and cancelled in both click handlers below.
    val toast = Toast(context).apply {
        view = PrivacyToastView(context)
        setGravity(
                Gravity.TOP or Gravity.LEFT,
                (15).dp2px(),
                (310 - statusBarHeight).dp2px()
        )
        duration = Toast.LENGTH_LONG
    }

    // Close icon with 16 dp padding on every side, right-aligned in its RelativeLayout with a 6 dp
    // right margin.
    val imgVerifyCode = ImageView(
            context
    ).apply {
        setImageResource(DrawableRes.closeIcon)
        setPadding((16).dp2px(), (16).dp2px(), (16).dp2px(), (16).dp2px())
        scaleType = ImageView.ScaleType.FIT_XY
        layoutParams = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
            setMargins(
                    0,
                    0,
                    (6).dp2px(),
                    0
            )
        }
    }

    //计算运营商协议栏位置
    val pProtocol = TextPaint().apply {
        // This paint is used only to measure the protocol text width, at 12 dp converted to px.
        textSize = (12f).dp2px().toFloat()
    }
    //计算协议文本栏宽度
    val len = pProtocol.measureText(getOperatorText(context))
    val fontMetrics = pProtocol.fontMetrics
    val lineHeight = fontMetrics.bottom - fontMetrics.top + fontMetrics.leading
    // The line count is the measured width divided by the mobile width minus 72 dp, truncated,
    // plus one. For example, 1500 px of text over 1000 px of room gives 1 + 1 = 2 lines, and any
    // text narrower than the room gives 1.
    val lineCount = (len / (DisplayUtil.getMobileWidth(context) - (72).dp2px())).toInt() + 1
    //获取协议栏目高度
    val mProTitleSize = lineHeight * lineCount

    // protocolBarTop is also passed to n2. protocolTop adds the text block height, converted from
    // px, plus 26 and 10 dp, and feeds both V1 and the title's top margin.
    val protocolBarTop = 337 - statusBarHeight
    // 协议栏下方的纵向位置（dp）
    val protocolTop = (mProTitleSize).px2dp() + protocolBarTop + 26 + 10
    //dialog titleView
    val dialog_title_view = TextView(context)
    dialog_title_view.text = context.getString(StringRes.otherLoginWays)
    dialog_title_view.gravity = Gravity.CENTER
    dialog_title_view.setTextColor(Color.parseColor("#666666"))
    dialog_title_view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)
    val dialog_layout = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
    )
    dialog_layout.addRule(RelativeLayout.CENTER_HORIZONTAL)
    // The top margin in px is protocolTop plus 25 dp plus the 48 dp navigation height.
    dialog_layout.setMargins(0, (protocolTop).dp2px() + (25).dp2px() + navigationHeight, 0, 0)
    dialog_title_view.layoutParams = dialog_layout


    // 一键登录授权页配置
    return b.b_2().apply {
        O1(true)
        // When this handler runs, it posts LoginStateEvent.Complete(false, "quickLogin") on
        // LoginEventBus and cancels the toast.
        addCloseView@ J1(imgVerifyCode, true, false) { _, _ ->
            LoginEventBus.postState(LoginStateEvent.Complete(false, "quickLogin"))
            toast.cancel()
        }
        b2(logoDrawable)
        d2(100)
        a2(100)
        c2(128 - statusBarHeight)
        e2(252 - statusBarHeight)
        h2(24)
        f2(true)
        g2(Color.parseColor("#333333"))
        s2(true)
        p2(false)
        V1(protocolTop)
        Y1(17)
        W1(context.getString(StringRes.oneKeyLogin))
        Z1((loginBtnWithPaddingWidth).px2dp())
        X1(Color.WHITE)
        T1((navigationHeight).px2dp())
        U1(navBackDrawable)
        // 点击后跳转到账号登录页
        J1(
                dialog_title_view,
                false,
                false
        ) { clickContext, _ ->
            toast.cancel()
            val intent = Intent()
            // Targets an activity named AccountLoginActivity directly under the clicked context's
            // package; the intent is handed to safeStartActivity.
            intent.component = ComponentName(clickContext.packageName, clickContext.packageName + ".AccountLoginActivity")
            safeStartActivity(clickContext, intent)

        }

        P1(false)
        Q1(6, 6, 1, 6)
        R1(16, 16)
        u2(0, 6)
        m2(22)
        n2(protocolBarTop)
        l2(true)
        i2(true)
        r2(12)
        t2(context.getDrawable2(DrawableRes.privacyUnchecked))
        S1(context.getDrawable2(DrawableRes.privacyChecked))
        j2(toast)
        L1(
                Color.parseColor("#999999"),
                context.getColor2(ColorRes.privacyLink)
        )

        M1("服务协议", PolicyLinks.getTermsUrl())
        N1("隐私政策", PolicyLinks.getPrivacyUrl())
        o2(true)
        k2(false)
        // The prefix and the separators "、" and "和" match the text getOperatorText builds for
        // measurement, so a wording change in one should be mirrored in the other for the line
        // estimate to stay right.
        q2(
                context.getString(StringRes.privacyPrefix),
                "、",
                "和",
                "",
                ""
        )

    }.K1()


}


@Suppress("DEPRECATION")
@SuppressLint("ObsoleteSdkInt")
private fun Context.getDrawable2(resId: Int): Drawable {

    // From API 21, the overload with an explicit theme is used, passing null; older levels fall
    // back to the single-argument call.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        return resources.getDrawable(resId, null)
    } else {
        return resources.getDrawable(resId)
    }

}

@SuppressLint("ObsoleteSdkInt")
@Suppress("DEPRECATION")
private fun Context.getColor2(resId: Int): Int {
    // Same split for colors, at API 23.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        return resources.getColor(resId, null)

    } else {
        return resources.getColor(resId)
    }
}

/**
 * 拼接协议文案及当前运营商的协议名称。
 */
private fun getOperatorText(context: Context): String {
    // The result is used only for width measurement. An operator string other than the three
    // listed leaves the text ending in 和 with no operator name appended, which gives a shorter
    // estimate.
    val operator = a.b().c(context)
    var tvProTitle = "${context.getString(StringRes.privacyPrefix)}服务协议、隐私政策和"
    when (operator) {
        "CMCC" -> tvProTitle += "中国移动认证服务协议"
        "CTCC" -> tvProTitle += "天翼服务及隐私协议"
        "CUCC" -> tvProTitle += "中国联通认证服务协议"

    }
    return tvProTitle

}
