/*
 * Gson data holder for a user record, each property mapped to a JSON key of the same name.
 */
package com.solreren.base.model

import com.google.gson.annotations.SerializedName

/**
 * Only username, email and gender must be passed to the constructor; every other field defaults to
 * null, and profile, isAgeSelected and isEmailVerified are var so they can change after
 * construction.
 */
data class NewUser(
    @SerializedName("username")
    val username: String,
    @SerializedName("email")
    val email: String,
    @SerializedName("countryCode")
    val countryCode: String? = null,
    @SerializedName("phone")
    val phone: String? = null,
    @SerializedName("dob")
    val dob: String? = null,
    @SerializedName("gender")
    val gender: String,
    @SerializedName("isSurrogate")
    val isSurrogate: Boolean? = null,
    @SerializedName("profile")
    var profile: String? = null,
    @SerializedName("isAgeSelected")
    var isAgeSelected: Boolean? = null,
    @SerializedName("isEmailVerified")
    var isEmailVerified: Boolean? = null,
    @SerializedName("inviteCode")
    val inviteCode: String? = null
)
