/*
 * Models one reported abnormality by body part, symptom, severity, onset and duration; every field
 * is nullable and optional, and so is each entry of conditions.
 */
package com.solreren.repository.patient.model

import com.google.gson.annotations.SerializedName

data class AbnormalityReportList(
    @SerializedName("onset") val onset: String? = null,
    @SerializedName("severity") val severity: String? = null,
    @SerializedName("duration") val duration: AbnormalityDuration? = null,
    @SerializedName("bodyPart") val bodyPart: String? = null,
    @SerializedName("symptom") val symptom: String? = null,
    @SerializedName("conditions") val conditions: List<String?>? = null,
)
