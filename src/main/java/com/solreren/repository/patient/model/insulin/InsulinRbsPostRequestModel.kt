/*
 * Holds a nullable intake date string and intake value, which Gson serializes under the keys
 * intakeDate and intake.
 */
package com.solreren.repository.patient.model.insulin

import com.google.gson.annotations.SerializedName

data class InsulinRbsPostRequestModel(
    @SerializedName("intakeDate") val intakeDate: String?,
    @SerializedName("intake") val intake: InsulinRbsModel?
)
