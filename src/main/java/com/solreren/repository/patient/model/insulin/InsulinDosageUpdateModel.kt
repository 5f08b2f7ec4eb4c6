/*
 * Holds an optional current and an optional previous prescription, mapped by Gson from the
 * currentPrescription and lastPrescription keys.
 */
package com.solreren.repository.patient.model.insulin

import com.google.gson.annotations.SerializedName

data class InsulinDosageUpdateModel(
    @SerializedName("currentPrescription")
    var currentPrescription: PrescriptionModel? = null,
    @SerializedName("lastPrescription")
    var lastPrescription: PrescriptionModel? = null
)
