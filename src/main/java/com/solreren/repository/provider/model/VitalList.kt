/*
 * Holds one page of vitals: limit, offset and result counts, plus the Vitals items read from JSON
 * key results.
 */
package com.solreren.repository.provider.model

import com.google.gson.annotations.SerializedName
import com.solreren.repository.patient.model.Vitals

data class VitalList(
    @SerializedName("limit")
    val limit: Long? = 0,

    @SerializedName("offset")
    val offset: Long? = 0,

    @SerializedName("noOfResults")
    val noOfResults:Long? = 0,

    @SerializedName("totalResults")
    val totalResults:Long? = 0,

    @SerializedName("results")
    val vitalItems:List<Vitals>
)
