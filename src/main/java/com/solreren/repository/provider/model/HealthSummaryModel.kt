/*
 * Groups the latest lab, abnormality, vital and glucose summaries into one JSON-mapped object.
 */
package com.solreren.repository.provider.model

import com.google.gson.annotations.SerializedName
import com.solreren.repository.patient.model.Abnormality

/**
 * The abnormalitySummary key is read into abnormalities, and every section defaults to null.
 */
data class HealthSummaryModel(

    @SerializedName("labReportSummary") val labReportSummary: LabRecentUpdate? =null,
    @SerializedName("abnormalitySummary")val abnormalities: Abnormality? = null,
    @SerializedName("vitalSummary") val vitalSummary: VitalRecentUpdate? = null,
    @SerializedName("glucoseSummary") val glucoseSummary: GlucoseData? = null
)
