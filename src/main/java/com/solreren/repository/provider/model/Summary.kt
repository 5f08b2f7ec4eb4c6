/*
 * Holds active and inactive patient counts; absent JSON keys leave them null.
 */
package com.solreren.repository.provider.model

import com.google.gson.annotations.SerializedName

data class Summary(
    @SerializedName("activePatients")
    val activePatients: Long?=null,
    @SerializedName("inactivePatents")
    val inactivePatents: Long?=null
)
