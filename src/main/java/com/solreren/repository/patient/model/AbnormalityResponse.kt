/*
 * Pairs a required numeric id with an optional list of vitals strings.
 */
package com.solreren.repository.patient.model

import com.google.gson.annotations.SerializedName

data class AbnormalityResponse(
    @SerializedName("id") val id: Long,
    @SerializedName("vitals") val vitals: List<String>? = null,
)
