/*
 * Describes one lab test reading as Gson reads it from JSON, along with mutable fields that can be
 * filled in for display after parsing.
 */
package com.solreren.repository.patient.model

import android.text.Spanned

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Gson leaves absent JSON fields null, so each server field is nullable. formattedDate has no
 * default, so code building this by hand must pass it.
 */
data class LabTestInsightModel(
    @SerializedName("id")
    val id: Long?,

    @SerializedName("value")
    val value: String?,

    @SerializedName("name")
    val name: String?,

    @SerializedName("unitType")
    val unitType: String?,

    @SerializedName("date")
    val date: String?,

    @SerializedName("createdAt")
    val createdAt: String?,

    @Expose(serialize = false, deserialize = false)
    var labTestMin: Int? = null,

    @Expose(serialize = false, deserialize = false)
    var labTestMax: Int? = null,

    @SerializedName("formattedDate")
    var formattedDate: String?,

    @SerializedName("labTestValue")
    var labTestValue: Spanned? = null,

    @SerializedName("labTestIcon")
    var labTestIcon: Int? = null,
)
