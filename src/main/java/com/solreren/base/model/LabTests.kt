/*
 * Holds one Gson-mapped entry pairing a lookup key with a string value. The name, unit type, unit
 * and attributes default to null when built in Kotlin.
 */
package com.solreren.base.model

import com.google.gson.annotations.SerializedName

data class LabTests(
    @SerializedName("lookupKey") val lookupKey: String?,
    @SerializedName("value") val value: String?,
    @SerializedName("name") val name: String? = null,
    @SerializedName("unitType") val unitType: String? = null,
    @SerializedName("attributes") val attributes: LabTestsAttributes? = null,
    @SerializedName("unit") val unit: String? = null
)
