package com.solreren.repository.patient.model

import com.google.gson.annotations.SerializedName

/**
 * Answer of the sign-in, OTP and password calls: either a challenge with its session, or the
 * tokens once the challenge is met.
 */
data class AuthChallengeResponse(
    @SerializedName("challengeName") val challengeName: String? = null,
    @SerializedName("session") val session: String? = null,
    @SerializedName("idToken") val idToken: String? = null,
    @SerializedName("accessToken") val accessToken: String? = null,
    @SerializedName("refreshToken") val refreshToken: String? = null,
)
