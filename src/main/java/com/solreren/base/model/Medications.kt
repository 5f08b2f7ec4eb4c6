/*
 * Gson data holder pairing two date strings and two counts with a list of AddMedication items,
 * each under an identical JSON key.
 */
package com.solreren.base.model

import com.google.gson.annotations.SerializedName

data class Medications(
    @SerializedName("fromDate")val fromDate: String? = null,
    @SerializedName("toDate")val toDate: String? = null,
    @SerializedName("noOfResults")val noOfResults: Long? = null,
    @SerializedName("totalResults")val totalResults: Long? = null,
    @SerializedName("results")val results: List<AddMedication>? = null
)
