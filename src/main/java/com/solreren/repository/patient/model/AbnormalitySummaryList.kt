package com.solreren.repository.patient.model

import com.google.gson.annotations.SerializedName

/**
 * Abnormalities summary
 */
data class AbnormalitySummaryList(
        @SerializedName("onset") val onset: String? = null,
        @SerializedName("description") val description: String? = null,
        @SerializedName("severity") val severity: String? = null,
        @SerializedName("duration") val duration: AbnormalityDuration? = null,
        @SerializedName("bodyPart") val bodyPart: BodyPart? = null,
        @SerializedName("symptom") val symptom: Symptom? = null,
        @SerializedName("conditions") val conditions: List<AbnormalityConditions>? = null,
)
