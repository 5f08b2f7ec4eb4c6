/*
 * Holds nullable Gson-mapped float min and max bounds plus a maxChars count.
 */
package com.solreren.base.model

import com.google.gson.annotations.SerializedName

data class LabTestsField(
    @SerializedName("min") val min: Float?,
    @SerializedName("max") val max: Float?,
    @SerializedName("maxChars") val maxChars: Long?,
)
