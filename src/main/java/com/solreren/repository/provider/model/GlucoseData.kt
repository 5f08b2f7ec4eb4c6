/*
 * Describes one glucose reading with its time, unit, meal context, source, insulin details and
 * remarks.
 */
package com.solreren.repository.provider.model

import com.google.gson.annotations.SerializedName
import com.solreren.repository.patient.model.insulin.InsulinType

/**
 * Only value must be passed, though it may be null, and every other field defaults to null.
 */
data class GlucoseData(

    @SerializedName("value") val value: Double?,
    @SerializedName("dateTime") val dateTime: String? = null,

    @SerializedName("unit") val unit: String? = null,
    @SerializedName("mealContext") val mealContext: String? = null,
    @SerializedName("source") val source: String? = null,
    @SerializedName("insulinDose") val insulinDose: String? = null,
    @SerializedName("insulin") val insulin: InsulinType? = null,
    @SerializedName("remarks") val remarks: String? = null,
)
