/*
 * Summarises a patient's glucose figures read from JSON by Gson, and can be passed between Android
 * components through the Parcelable implementation that @Parcelize generates.
 */
package com.solreren.repository.patient.model.insulin

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Every property defaults to null, so an empty instance can be built; the JSON key averageFBS
 * fills averageFBSValue.
 */
@Parcelize
data class GlucoseSummary(
    @SerializedName("a1c") val a1c: A1C? = null,
    @SerializedName("metrics") val metrics: Metrics? = null,
    @SerializedName("latestReadingTime") val latestReadingTime: String? = null,
    @SerializedName("latestReading") val latestReading: String? = null,
    @SerializedName("latestReadingSource") val latestReadingSource: String? = null,
    @SerializedName("averageFBS") val averageFBSValue: Double? = null,
    @SerializedName("hba1c") val hba1c: Hba1cData? = null,
) : Parcelable
