/*
 * Describes one lab form input field mapped from JSON by Gson, holding the entered value and unit
 * plus optional limits, options and info.
 */
package com.solreren.healthvault.lab.data

import com.google.gson.annotations.SerializedName
import com.solreren.base.model.Info

/**
 * subCategory, inputValue and unit are vars, so they can change after construction. Constructor
 * defaults bound the field from 0 to 1000 and allow 50 characters.
 */
data class BasicFormModel(
    @SerializedName("subCategory") var subCategory: String?,
    @SerializedName("inputValue") var inputValue: String?,
    @SerializedName("unit") var unit: String? = null,
    @SerializedName("maxValue") val maxValue: Float? = null,
    @SerializedName("minValue") val minValue: Float? = null,
    @SerializedName("fieldMax") val fieldMax: Float? = 1000f,
    @SerializedName("fieldMin") val fieldMin: Float? = 0f,
    @SerializedName("maxChars") val maxChars: Long? = 50,
    @SerializedName("type") val type: String? = null,
    @SerializedName("options") val options: List<String>? = null,
    @SerializedName("info") val info: Info? = null,
    @SerializedName("name") val name: String? = null
)
