/*
 * Wraps one page of diet plans with its limit, offset and total record count.
 */
package com.solreren.repository.provider.model

import com.google.gson.annotations.SerializedName
import com.solreren.base.model.provider.DietPlan

/**
 * The paging numbers default to 0 and results defaults to null when they are omitted.
 */
data class DietPlanList(
    @SerializedName("limit") val limit: Long? = 0,
    @SerializedName("offset") val offset: Long? = 0,
    @SerializedName("totalRecords") val totalRecords: Long? = 0,
    @SerializedName("results") val results: List<DietPlan>? =null

)
