/*
 * Describes one glucose measurement as a parcelable record that Gson fills from JSON, so it can be
 * passed between Android components.
 */
package com.solreren.repository.cgm.repository.model

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

/**
 * The concentration is a Long whose units are given as text in glucoseConcentrationUnits, so the
 * number alone does not say which scale it is on.
 */
@Parcelize
data class GlucoseReading(
    @SerializedName("sequenceNumber")
    var sequenceNumber: Int? = null,
    @SerializedName("timeStamp")
    var timeStamp: String? = null,
    @SerializedName("glucoseConcentration")
    var glucoseConcentration: Long? = null,
    @SerializedName("glucoseConcentrationUnits")
    var glucoseConcentrationUnits: String? = null,
    @SerializedName("bloodType")
    var bloodType: String? = null,
    @SerializedName("sampleLocation")
    var sampleLocation: String? = null,
    @SerializedName("mealContext")
    var mealContext: String? = null,
    @SerializedName("timeOffsetInSec")
    var timeOffsetInSec: Int? = null
)  : Parcelable
