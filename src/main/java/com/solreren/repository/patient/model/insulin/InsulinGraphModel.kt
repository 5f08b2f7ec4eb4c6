/*
 * Gson-mapped point of insulin graph data: a date, a preformatted result string and a nullable
 * value for each of four meal times.
 */
package com.solreren.repository.patient.model.insulin

import java.util.Date

import com.google.gson.annotations.SerializedName

/**
 * Meal fields default to 0F but date and formattedResult to null.
 */
data class InsulinGraphModel(
    @SerializedName("date") var date: Date? = null,
    @SerializedName("formattedResult") var formattedResult: String? = null,
    @SerializedName("breakfast") var breakfast: Float? = 0F,
    @SerializedName("lunch") var lunch: Float? = 0F,
    @SerializedName("dinner") var dinner: Float? = 0F,
    @SerializedName("bedTime") var bedTime: Float? = 0F
)
