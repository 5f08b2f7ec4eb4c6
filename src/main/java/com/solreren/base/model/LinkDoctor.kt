/*
 * Pairs a patient uid with a doctor uid, and both default to null.
 */
package com.solreren.base.model

import com.google.gson.annotations.SerializedName

data class LinkDoctor(
    @SerializedName("patientUid") val patientUid: String? = null,
    @SerializedName("doctorUid") val doctorUid: String? = null,
)
