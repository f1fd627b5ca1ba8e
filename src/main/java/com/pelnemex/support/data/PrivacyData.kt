/*
 * Carries privacy and terms document details that Gson fills from the JSON keys named in the
 * annotations; any key missing from the JSON leaves its nullable field null.
 */
package com.pelnemex.support.data

import com.google.gson.annotations.SerializedName

data class PrivacyData(
    @SerializedName("language")
    val language: String?,
    @SerializedName("privacy_url")
    val privacyUrl: String?,
    @SerializedName("terms_url")
    val termsUrl: String?,
    @SerializedName("version_date")
    val versionDate: String?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("type")
    val type: Int?,
)
