/*
 * Pairs a username and a phone number, which Gson serializes as "username" and "phone".
 */
package com.solreren.repository.patient.model

import com.google.gson.annotations.SerializedName

data class ChallengeParameter(
    @SerializedName("username")
    val userName: String? = null,
    @SerializedName("phone")
    val phone: String? = null
)
