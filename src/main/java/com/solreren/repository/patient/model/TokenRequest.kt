/*
 * Request body with a required token and an optional type, serialized by Gson.
 */
package com.solreren.repository.patient.model

import com.google.gson.annotations.SerializedName

data class TokenRequest(
    @SerializedName("token")
    val token: String,

    @SerializedName("type")
    val type: String? = null,

    )
