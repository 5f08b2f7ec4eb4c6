/*
 * Holds one page of lab test results read by Gson: limit, offset and the two counts describe the
 * page, and the results array becomes labTest.
 */
package com.solreren.repository.provider.model

import com.google.gson.annotations.SerializedName

data class LabTestList (
    @SerializedName("limit") val limit: Long? = 0,
    @SerializedName("offset") val offset: Long? = 0,
    @SerializedName("noOfResults") val noOfResults: Long? = 0,
    @SerializedName("totalResults") val totalResults: Long? = 0,
    @SerializedName("results") val labTest: List<LabTest>
)
