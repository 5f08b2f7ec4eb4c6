/*
 * Wraps one page of providers with offset, limit, page and total counts, mapped from JSON keys.
 */
package com.solreren.repository.provider.model

import com.google.gson.annotations.SerializedName
import com.solreren.base.model.provider.Provider

/**
 * Unlike the counts, results has no default and a non-null type, so Kotlin callers must pass it.
 */
data class DoctorList(
    @SerializedName("offset") val offset: Long? =0,
    @SerializedName("limit") val limit: Long? =0,
    @SerializedName("noOfResults") val noOfResults: Long? =0,
    @SerializedName("totalResults") val totalResults: Long? =0,
    @SerializedName("results") val results: List<Provider>

)
