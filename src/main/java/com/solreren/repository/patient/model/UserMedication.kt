/*
 * Gson maps each property to its JSON key, with isFollowing mapped as following. The three
 * trailing strings are optional, with null as their Kotlin default.
 */
package com.solreren.repository.patient.model

import com.google.gson.annotations.SerializedName

data class UserMedication(
    @SerializedName("intakeDate") val intakeDate: String,
    @SerializedName("following") val isFollowing: Boolean,
    @SerializedName("comment") val comment: String? = null,
    @SerializedName("updatedAt") val updatedAt: String? = null,
    @SerializedName("createdAt") val createdAt: String? = null
)
