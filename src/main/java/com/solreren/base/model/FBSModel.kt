/*
 * Holds one measured value with its unit type and a date kept as an unparsed String.
 */
package com.solreren.base.model

import com.google.gson.annotations.SerializedName

data class FBSModel(
    @field:SerializedName("value")
    val value: Double,
    @field:SerializedName("unitType")
    val unitType: String,
    @field:SerializedName("date")
    val date: String
)
