/*
 * Mutable settings holder for a dial clock: per-language title, font color and font name through
 * JsonLanguageBean, nested text font sizes, and four integer margins. Nullable fields start as
 * null and margins start as 0, so a fresh instance has nothing set.
 */
package com.pelnemex.api.bean

class DialClockJsonBean {

    var version: String? = null
    var title: JsonLanguageBean? = null
    // 10进制颜色代码
    var fontColor: JsonLanguageBean? = null
    var fontName: JsonLanguageBean? = null

    /**
     * Both size slots inside may also be null, so callers must check each level.
     */
    var textFontSize: TextFontSize? = null
    var textLagerTopMargin = 0          // 文字类型 大文字时间距顶部的距离
    var textMediumLeftMargin = 0        // 文字类型 日期汉字距左边的距离

    var mediumLeftMargin = 0            // 图片类型 日期汉字距左边的距离
    var lagerTopMargin = 0            // 图片类型 文字时间距顶部的距离

    /**
     * Lists every property; nested beans print through their own toString.
     */
    override fun toString(): String {
        return "DialClockJsonBean(version=$version, title=$title, fontColor=$fontColor, fontName=$fontName, textFontSize=$textFontSize, textLagerTopMargin=$textLagerTopMargin, textMediumLeftMargin=$textMediumLeftMargin, mediumLeftMargin=$mediumLeftMargin, lagerTopMargin=$lagerTopMargin)"
    }

    data class TextFontSize(
        var first: SizeBean?=null,              // 文字时钟小文字 型号
        var second: SizeBean?= null,            // 文字时钟文字 型号
    )
    data class SizeBean(var lager: Int=0,var medium:Int=0){
        override fun toString(): String {
            // Prints the lager property under the label "large".
            return "SizeBean(large=$lager, medium=$medium)"
        }
    }
}
