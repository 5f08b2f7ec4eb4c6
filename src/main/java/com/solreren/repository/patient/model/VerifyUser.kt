/*
 * Every field is an optional string that Gson maps to a JSON key of the same name, with null as
 * its Kotlin default.
 */
package com.solreren.repository.patient.model

import com.google.gson.annotations.SerializedName

data class VerifyUser(
    @SerializedName("idToken") val idToken: String? = null,
    @SerializedName("accessToken") val accessToken: String? = null,
    @SerializedName("refreshToken") val refreshToken: String? = null,
    @SerializedName("type") val type: String? = null,
    @SerializedName("code") val code: String? = null,
    @SerializedName("countryCode") val countryCode: String? = null
)
