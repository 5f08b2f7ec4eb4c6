/*
 * Holds nullable float min and max bounds mapped by Gson.
 */
package com.solreren.base.model

import com.google.gson.annotations.SerializedName

data class LabTestsRangeValues(
    @SerializedName("min") val min: Float?,
    @SerializedName("max") val max: Float?,
)
