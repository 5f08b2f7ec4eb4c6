/*
 * Describes one dated abnormality report; the JSON "abnormalities" array maps to abnormalityList,
 * the only field without a default, and it can be reassigned.
 */
package com.solreren.repository.patient.model

import com.google.gson.annotations.SerializedName

data class AbnormalityReport(
    @SerializedName("date") val date: String? = null,
    @SerializedName("abnormalities") var abnormalityList: List<AbnormalityReportList>,
    @SerializedName("onset") val onset: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("duration") val duration: AbnormalityDuration? = null,
)
