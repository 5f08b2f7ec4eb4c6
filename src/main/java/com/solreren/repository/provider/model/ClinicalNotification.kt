/*
 * Describes one clinical notification row for Gson, carrying ids, type and text fields, date and
 * time strings, patient details and a flag for drawing a divider.
 */
package com.solreren.repository.provider.model

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-arg constructor, and fields missing from
 * JSON keep their defaults: null, and true for showDivider.
 */
data class ClinicalNotification(
    @SerializedName("uniqueId")
    var uniqueId: String? = null,
    @SerializedName("id")
    var id: Long? = null,
    @SerializedName("patientId")
    var patientId: Long? = null,
    @SerializedName("type")
    var type: String? = null,
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("subTitle")
    var subTitle: String? = null,
    @SerializedName("tag")
    var tag: String? = null,
    @SerializedName("date")
    var date: String? = null,
    @SerializedName("profile")
    var profile: String? = null,
    @SerializedName("time")
    var time: String? = null,
    @SerializedName("showDivider")
    var showDivider: Boolean = true,
    @SerializedName("patientInfo")
    var patientInfo: String? = null,
)
