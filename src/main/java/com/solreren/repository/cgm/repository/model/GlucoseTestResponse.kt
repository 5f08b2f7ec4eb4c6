/*
 * Carries a list of GlucometerTestData together with the limit, offset and result-count fields
 * read from the same JSON.
 */
package com.solreren.repository.cgm.repository.model

import com.google.gson.annotations.SerializedName

/**
 * Unlike the counters, results is non-null and has no default, so Kotlin code must always supply
 * it.
 */
data class GlucoseTestResponse(
    @SerializedName("limit")
    val limit: Long? = 0,
    @SerializedName("offset")
    val offset: Long? = 0,
    @SerializedName("noOfResults")
    val noOfResults: Long? = 0,
    @SerializedName("totalResults")
    val totalResults: Long? = 0,
    @SerializedName("startAt")
    val startAt: Long? = 0,
    @SerializedName("results")
    var results: List<GlucometerTestData>
)
