/*
 * Carries an update response that Gson fills from snake_case JSON keys, with two helpers on it:
 * one tests whether the install type calls for a forced install, and the other chooses the change
 * log text for the device's language.
 */
package com.pelnemex.support.data

import com.pelnemex.common.LanguageMap
import com.pelnemex.common.LocalEnvUtil
import com.google.gson.annotations.SerializedName

data class UpdateData(
    @SerializedName("ad_content")
    val adContent: List<Map<String, String>>?,
    @SerializedName("ad_enable")
    val adEnable: Int?,
    @SerializedName("audit_status")
    val auditStatus: Int?,
    @SerializedName("change_log")
    val changeLog: List<Map<String, String>>?,
    @SerializedName("full_update")
    val fullUpdate: Int?,
    @SerializedName("install_type")
    val installType: String?,
    @SerializedName("open_url")
    val openUrl: String?,
    @SerializedName("update_url")
    val updateUrl: String?,
    @SerializedName("url")
    val url: String?,
    @SerializedName("version")
    val version: String?,
    @SerializedName("version_code")
    val versionCode: String?,
) {
    fun isEnforcement(): Boolean {
        // The match is case-sensitive, and a null installType gives false instead of throwing,
        // because Kotlin's equals works on a nullable String.
        return installType.equals("enforcement")
    }

    // Picks the change log for the local language, falling back to English, then to the first entry.
    fun selectChangeLog(): String {
        if (changeLog.isNullOrEmpty()) return ""
        val locale = LanguageMap.androidLCToServerLC(LocalEnvUtil.getLocalLanguageCountry())
        // Only the first map in changeLog is read; any later maps in the list are ignored.
        var info = changeLog[0][locale]
        if (info.isNullOrEmpty()) {
            info = changeLog[0]["en"]
        }
        if (info.isNullOrEmpty()) {
            info = changeLog[0].values.first()
        }
        return info
    }
}
