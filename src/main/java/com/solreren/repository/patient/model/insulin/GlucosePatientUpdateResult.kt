/*
 * Carries one glucose reading that Gson fills from JSON by each SerializedName key; a key missing
 * from the JSON leaves its nullable field null.
 */
package com.solreren.repository.patient.model.insulin

import com.google.gson.annotations.SerializedName

/**
 * Only the last three fields default to null, so code that builds this directly must pass the
 * first seven.
 */
data class GlucosePatientUpdateResult(
    @SerializedName("id")
    var id: Long?,

    @SerializedName("source")
    val source: String?,

    @SerializedName("dateTime")
    var dateTime: String?,

    @SerializedName("value")
    var value: Int?,

    @SerializedName("unit")
    var unit: String?,

    @SerializedName("mealContext")
    var mealContext: String?,

    @SerializedName("mealType")
    var mealType: String?,

    @SerializedName("insulinDose")
    val insulinDose: Float? = null,

    @SerializedName("insulin")
    val insulin: InsulinType? = null,

    @SerializedName("patient")
    var patient: GlucosePatientProfile? = null
)
