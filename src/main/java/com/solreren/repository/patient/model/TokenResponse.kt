/*
 * Gson-mapped token reply holding id, access and refresh tokens, expiry, and a challenge name,
 * session and parameters; expiresIn is 0 when built in Kotlin without it.
 */
package com.solreren.repository.patient.model

import com.google.gson.annotations.SerializedName

data class TokenResponse(
    @SerializedName("idToken") var idToken: String? = null,
    @SerializedName("accessToken") var accessToken: String? = null,
    @SerializedName("refreshToken") var refreshToken: String? = null,
    @SerializedName("expiresIn") val expiresIn: Long? = 0L,
    @SerializedName("challengeName") val challengeName: String? = null,
    @SerializedName("session") val session: String? = null,
    @SerializedName("challengeParameters") val challengeParameter: ChallengeParameter? = null,
)
