/*
 * Mutable display settings: per-language title, font color and font name, four per-language texts
 * in the fields less_than10 to more_than80, and three Local frames of x, y and maxWidth.
 */
package com.pelnemex.api.bean

class ElectricityJsonBean {

    var version: String? = null
    var title: JsonLanguageBean? = null
    // 10进制颜色代码
    var fontColor: JsonLanguageBean? = null
    var fontName: JsonLanguageBean? = null

    /**
     * These four texts are separate nullable fields; nothing here picks which one applies.
     */
    var less_than10: JsonLanguageBean? = null
    var more_than20: JsonLanguageBean? = null
    var more_than50: JsonLanguageBean? = null
    var more_than80: JsonLanguageBean? = null

    var smallTextFrame: Local? = null
    var mediumTextFrame: Local? = null
    var lagerTextFrame: Local? = null

    override fun toString(): String {
        return "ElectricityJsonBean(version=$version, title=$title, fontColor=$fontColor, fontName=$fontName, less_than10=$less_than10, more_than20=$more_than20, more_than50=$more_than50, more_than80=$more_than80, smallTextFrame=$smallTextFrame, mediumTextFrame=$mediumTextFrame, lagerTextFrame=$lagerTextFrame)"
    }

    /**
     * Local has no default values, so every instance needs all three numbers.
     */
    data class Local(var x:Int,var y:Int,var maxWidth:Int){
        override fun toString(): String {
            return "Local(x=$x, y=$y, maxWidth=$maxWidth)"
        }
    }
}
