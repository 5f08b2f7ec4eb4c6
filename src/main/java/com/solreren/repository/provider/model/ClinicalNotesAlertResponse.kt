/*
 * Wraps one page of clinical note alerts, with offset, limit and result counts beside the list.
 */
package com.solreren.repository.provider.model

import com.google.gson.annotations.SerializedName

/**
 * The alert list maps to the JSON key result; the counts default to 0 but stay nullable.
 */
data class ClinicalNotesAlertResponse(
    @SerializedName("offset") val offset: Long? = 0,
    @SerializedName("limit") val limit: Long? = 0,
    @SerializedName("noOfResults") val noOfResults: Long? = 0,
    @SerializedName("totalResults") val totalResults: Long? = 0,
    @SerializedName("result") val clinicalNoteAlerts: List<ClinicalNoteAlert>
)
