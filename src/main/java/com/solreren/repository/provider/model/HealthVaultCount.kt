/*
 * Gson model of health summary totals: nullable counts keyed by the JSON names in the annotations,
 * plus an optional weight object and a list of clinical documents, all defaulting to null.
 */
package com.solreren.repository.provider.model

import com.google.gson.annotations.SerializedName
import com.solreren.repository.patient.model.ClinicalDocument

data class HealthVaultCount(
    @SerializedName("weight")
    val weight: Weight? = null,

    @SerializedName("vitals")
    val vitalCount: Long? = null,

    @SerializedName("documents")
    val documentCount: Long? = null,

    @SerializedName("abnormality")
    val abnormalityCount: Long? = null,
    @SerializedName("mood")
    val mood: Long? = null,
    @SerializedName("sleep")
    val sleep: Long? = null,
    @SerializedName("labReports")
    val labReportsCount: Long? = null,
    @SerializedName("clinicalDocuments")
    val clinicalDocumentList: List<ClinicalDocument>? = null

)
