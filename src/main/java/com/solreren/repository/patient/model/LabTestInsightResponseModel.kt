/*
 * Wraps one page of lab test insight results with the paging counts reported alongside them.
 */
package com.solreren.repository.patient.model

import com.google.gson.annotations.SerializedName

/**
 * A missing results key arrives as null, not as an empty list.
 */
data class LabTestInsightResponseModel(

    @SerializedName("limit")
    val limit: Long?,

    @SerializedName("offset")
    val offset: Long?,

    @SerializedName("noOfResults")
    val noOfResults: Long?,

    @SerializedName("totalResults")
    val totalResults: Long?,

    @SerializedName("results")
    val results: List<LabTestInsightModel>?,
)
