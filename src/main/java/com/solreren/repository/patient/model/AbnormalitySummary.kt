/*
 * Gson maps each JSON key to its field. Only abnormalityList and vitalList have no defaults, so
 * every Kotlin constructor call must supply them.
 */
package com.solreren.repository.patient.model

import com.google.gson.annotations.SerializedName

data class AbnormalitySummary(
        @SerializedName("id") val id: Long? = null,
        @SerializedName("date") val date: String? = null,
        @SerializedName("onset") var onset: String? = null,
        @SerializedName("description") var description: String? = null,
        @SerializedName("duration") var duration: AbnormalityDuration? = null,
        @SerializedName("abnormalities") var abnormalityList: List<AbnormalitySummaryList>,
        @SerializedName("vitalReports") var vitalList: Vitals
)
