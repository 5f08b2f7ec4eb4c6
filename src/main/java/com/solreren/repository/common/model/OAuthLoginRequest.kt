/*
 * Request body that pairs an identity token with its type for login.
 */
package com.solreren.repository.common.model

import com.google.gson.annotations.SerializedName

data class OAuthLoginRequest(
    @SerializedName("idToken") val idToken: String?=null,
    @SerializedName("type") val type: String?=null)
