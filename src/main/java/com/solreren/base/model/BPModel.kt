/*
 * Holds one reading as a numeric value with its unit type and lookup key, plus an optional report
 * date and normalcy label, mapped to JSON keys through Gson.
 */
package com.solreren.base.model

import com.google.gson.annotations.SerializedName

data class BPModel(
    @SerializedName("lookupKey")
    val lookupKey: String,
    @SerializedName("value")
    val value: Double,
    @SerializedName("unitType")
    val unitType: String,
    @SerializedName("reportDate")
    val reportDate: String? = null,
    @SerializedName("normalcy")
    val normalcy: String? = null,
)
