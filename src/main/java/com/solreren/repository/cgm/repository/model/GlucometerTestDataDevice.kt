/*
 * Holds the identifying details of a glucose meter as a parcelable record that Gson fills from
 * JSON, where each key matches its property name.
 */
package com.solreren.repository.cgm.repository.model

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

/**
 * Every property is a nullable var that defaults to null, so callers must null-check any field
 * before using it.
 */
@Parcelize
data class GlucometerTestDataDevice(
    @SerializedName("deviceId")
    var deviceId: String? = null,
    @SerializedName("deviceType")
    var deviceType: String? = null,
    @SerializedName("deviceName")
    var deviceName: String? = null,
    @SerializedName("deviceModel")
    var deviceModel: String? = null,
    @SerializedName("deviceModelName")
    var deviceModelName: String? = null,
    @SerializedName("deviceManufacturer")
    var deviceManufacturer: String? = null,
    @SerializedName("serialNumber")
    var serialNumber: String? = null
) : Parcelable
