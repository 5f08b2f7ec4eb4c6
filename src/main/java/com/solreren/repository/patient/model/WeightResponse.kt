/*
 * Wraps one paged Gson reply: limit, offset and counts default to 0 in the Kotlin constructor,
 * while results defaults to null.
 */
package com.solreren.repository.patient.model

import com.google.gson.annotations.SerializedName

data class WeightResponse(
    @SerializedName("limit") val limit: Long? = 0,
    @SerializedName("offset") val offset: Long? = 0,
    @SerializedName("noOfResults") var noOfResults: Long? = 0,
    @SerializedName("totalResults") val totalResults: Long? = 0,
    @SerializedName("results") val results: HeightAndWeightData? = null
)
