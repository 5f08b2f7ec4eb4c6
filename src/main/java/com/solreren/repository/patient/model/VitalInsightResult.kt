/*
 * Result object that Gson fills from JSON: startAt, noOfResults and totalResults are counters,
 * normalValue and note are text, and the JSON key "data" maps to the vitals list.
 */
package com.solreren.repository.patient.model

import com.google.gson.annotations.SerializedName

data class VitalInsightResult (
    @SerializedName("startAt")
    val startAt: Long? = 0L,
    @SerializedName("noOfResults")
    val noOfResults: Long? = 0L,
    @SerializedName("totalResults")
    val totalResults: Long? = 0L,
    @SerializedName("normalValue")
    val normalValue: String? = null,
    @SerializedName("note")
    val note: String? = null,
    @SerializedName("data")
    val vitals: List<Vitals>? = null
)
