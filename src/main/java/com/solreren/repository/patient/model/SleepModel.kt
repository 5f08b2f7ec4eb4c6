/*
 * Carries a date, hours and pattern strings; the pattern property maps to the JSON key patterns.
 */
package com.solreren.repository.patient.model

import com.google.gson.annotations.SerializedName

data class SleepModel (
    @SerializedName("date") val date: String?,
    @SerializedName("hours") val hours: String?,
    @SerializedName("patterns") val pattern: ArrayList<String>?
)
