/*
 * Gson-mapped medication plan note with an id and update time; every field is nullable and
 * defaults to null.
 */
package com.solreren.repository.patient.model

import com.google.gson.annotations.SerializedName

data class NoteMedicationPlan(
    @SerializedName("id") val id: Long? = null,
    @SerializedName("note") val note: String? = null,
    @SerializedName("updatedAt") val updatedAt: String? = null
)
