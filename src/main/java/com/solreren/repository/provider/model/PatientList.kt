/*
 * Holds one Gson-read page of Patient records with its start position, page size and total; only
 * the patients list lacks a default.
 */
package com.solreren.repository.provider.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.solreren.base.model.provider.Patient

@Keep
data class PatientList(
    @SerializedName("startAt") val startAt: Long? = 0,
    @SerializedName("noOfResults") val noOfResults: Long? = 0,
    @SerializedName("totalResults") val totalResults: Long? = 0,
    @SerializedName("results") val patients: MutableList<Patient>
)
