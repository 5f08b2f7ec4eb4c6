/*
 * Carries OAuth login values under their snake_case JSON names; every field is nullable and
 * defaults to null.
 */
package com.solreren.repository.common.model

import com.google.gson.annotations.SerializedName

data class OAuthLoginModel(
    @SerializedName("grant_type") val grantType: String?=null,
    @SerializedName("code") val code: String?=null,
    @SerializedName("client_id") val clientId: String?=null,
    @SerializedName("scope") val scope: String?=null,
)
