/*
 * Gson maps a paged glucose list reply onto these fields by their serialized names.
 */
package com.solreren.repository.patient.model.insulin

import com.google.gson.annotations.SerializedName
import com.solreren.base.model.GlucoseListData

/**
 * The counts default to 0 and results defaults to null, so an unset list is null rather than
 * empty.
 */
data class GlucoseListResponse(
    @SerializedName("limit")
    val limit: Long? = 0L,
    @SerializedName("offset")
    val offset: Long? = 0L,
    @SerializedName("noOfResults")
    val noOfResults: Long? = 0L,
    @SerializedName("totalResults")
    val totalResults: Long? = 0L,
    @SerializedName("results")
    var results: List<GlucoseListData>? = null
)
