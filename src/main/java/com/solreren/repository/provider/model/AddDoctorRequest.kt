/*
 * Request body linking a doctor id to a patient id, each defaulting to null.
 */
package com.solreren.repository.provider.model

import com.google.gson.annotations.SerializedName

class AddDoctorRequest(
    @SerializedName("doctorId") val doctorId: Long?=null,
    @SerializedName("patientId") val patientId: Long?=null,
)
