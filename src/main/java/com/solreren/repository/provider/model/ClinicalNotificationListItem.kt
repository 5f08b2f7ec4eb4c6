/*
 * Models one entry of a clinical notification list, pairing patient identity and demographic
 * strings with its nested notification payload.
 */
package com.solreren.repository.provider.model

import com.google.gson.annotations.SerializedName

/**
 * The nested payload is read from the all-lowercase JSON key notificationdata, and every field
 * stays null when its key is absent.
 */
data class ClinicalNotificationListItem(
    @SerializedName("username")
    val username: String? = null,
    @SerializedName("patientId")
    val patientId: Long? = null,
    @SerializedName("dob")
    val dob: String? = null,
    @SerializedName("profile")
    val profile: String? = null,
    @SerializedName("gender")
    val gender: String? = null,
    @SerializedName("uid")
    val uid: String? = null,
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("notificationdata")
    val clinicalNotificationData: ClinicalNotificationData? = null
)
