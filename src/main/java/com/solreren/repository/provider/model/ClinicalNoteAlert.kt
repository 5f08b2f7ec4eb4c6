/*
 * Holds one clinical note alert entry read from JSON, with var fields so values can be changed
 * after parsing.
 */
package com.solreren.repository.provider.model

import com.google.gson.annotations.SerializedName

/**
 * Every property has a default, so Kotlin also generates a no-argument constructor; showDivider
 * defaults to true and is the only non-nullable field.
 */
data class ClinicalNoteAlert constructor(
    @SerializedName("username") var username: String? = null,
    @SerializedName("id") var id: Long? = null,
    @SerializedName("patientId") var patientId: Long? = null,
    @SerializedName("dob") var dob: String? = null,
    @SerializedName("gender") var gender: String? = null,
    @SerializedName("reportDate") var reportDate: String? = null,
    @SerializedName("displayTime") var displayTime: String? = null,
    @SerializedName("showDivider") var showDivider: Boolean = true,
    @SerializedName("name") var name: String? = null,
    @SerializedName("uid") var uid: String? = null,
    @SerializedName("diabeticStatus") var diabeticStatus: String? = null,
    @SerializedName("type") var type: String? = null,
    @SerializedName("note") var note: String? = null
)
