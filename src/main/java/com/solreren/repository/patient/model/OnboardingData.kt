/*
 * Gson-mapped onboarding answers: a list of health conditions, a diabetic status and four body
 * measurements, all mutable and null by default.
 */
package com.solreren.repository.patient.model

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class OnboardingData(
    @SerializedName("healthCondition") var healthCondition: ArrayList<String>? = null,
    @SerializedName("diabeticStatus") var diabeticStatus: String? = null,
    @SerializedName("height") var height: Double? = null,
    @SerializedName("weight") var weight: Double? = null,
    @SerializedName("waist") var waist: Double? = null,
    @SerializedName("hip") var hip: Double? = null
)
