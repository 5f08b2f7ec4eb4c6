/*
 * Maps a token response whose snake_case JSON keys, such as id_token and expires_in, become
 * properties; expires_in defaults to 0 and the rest to null.
 */
package com.solreren.repository.patient.model

import com.google.gson.annotations.SerializedName

data class SocialLoginTokenResponse(
    @SerializedName("id_token") val idToken: String? = null,
    @SerializedName("access_token") val accessToken : String? = null,
    @SerializedName("refresh_token") val refreshToken: String? = null,
    @SerializedName("expires_in") val expires_in: Long? = 0,
    @SerializedName("token_type") val token_type: String? = null
)
