/*
 * Links a patient id to a diet plan id, and either id may be null.
 */
package com.solreren.repository.provider.model

import com.google.gson.annotations.SerializedName

data class DietPatientModel(
    @SerializedName("patientId")
    val patientId: Long?,
    @SerializedName("dietPlanId")
    val dietPlanId: Long?
)
