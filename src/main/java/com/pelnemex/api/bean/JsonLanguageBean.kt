/*
 * Holds optional en and zh strings; toString labels it LanguageBean.
 */
package com.pelnemex.api.bean

data class JsonLanguageBean(
var en: String? = null,
var zh: String? = null
) {
    override fun toString(): String {
        return "LanguageBean(en=$en, zh=$zh)"
    }
}
