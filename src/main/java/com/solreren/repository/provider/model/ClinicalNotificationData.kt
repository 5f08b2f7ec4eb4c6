/*
 * Carries one notification's payload: an id, a date, and optional lists of lab reports, warnings
 * and abnormal symptoms.
 */
package com.solreren.repository.provider.model

import com.google.gson.annotations.SerializedName
import com.solreren.repository.patient.model.AbnormalitySymptoms
import com.solreren.repository.patient.model.Warning

/**
 * Gson fills date from either the reportedDate key or the date key, and the elements inside each
 * list may be null.
 */
data class ClinicalNotificationData(
    @SerializedName("id")
    val id: Long? = null,
    @SerializedName(value = "reportedDate", alternate = ["date"])
    val date: String? = null,
    @SerializedName("labReports")
    val labReports: List<LabReports?>? = null,
    @SerializedName("warning")
    val warning: List<Warning?>? = null,
    @SerializedName("abnormalities")
    val abnormalities: List<AbnormalitySymptoms?>? = null
)
