/*
 * Carries one page of UserProfile results with the startAt, noOfResults and totalResults counts,
 * which default to 0 when built in Kotlin.
 */
package com.solreren.base.model

import com.google.gson.annotations.SerializedName

data class LinkRequestResponse(
    @SerializedName("startAt") val startAt: Long? = 0L,
    @SerializedName("noOfResults") val noOfResults: Long? = 0L,
    @SerializedName("totalResults") val totalResults: Long? = 0L,
    @SerializedName("results") val results: List<UserProfile>,
)
