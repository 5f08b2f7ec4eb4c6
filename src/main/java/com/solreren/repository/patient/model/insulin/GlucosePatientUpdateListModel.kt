/*
 * Gson fills one page of patient update results, its result count and the next value from JSON.
 */
package com.solreren.repository.patient.model.insulin

import com.google.gson.annotations.SerializedName

data class GlucosePatientUpdateListModel (
    @SerializedName("noOfResults") var noOfResults: Long?,
    @SerializedName("next") val next: String?,
    @SerializedName("results") var results: List<GlucosePatientUpdateResult>?
)
