/*
 * Holds one page of clinical documents read by Gson from JSON; the three Long counters are
 * nullable with a Kotlin default of 0.
 */
package com.solreren.repository.patient.model

import com.google.gson.annotations.SerializedName

data class ClinicalDocumentList(
        @SerializedName("startAt") val startAt: Long? = 0,
        @SerializedName("noOfResults") val noOfResults: Long? = 0,
        @SerializedName("totalResults") val totalResults: Long? = 0,
        @SerializedName("data") val clinicalDocuments: List<ClinicalDocument>
)
