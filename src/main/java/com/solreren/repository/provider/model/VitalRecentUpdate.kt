/*
 * Pairs a report date string with the Vital readings for it, both mapped by Gson.
 */
package com.solreren.repository.provider.model

import com.google.gson.annotations.SerializedName
import com.solreren.repository.patient.model.Vital

data class VitalRecentUpdate(
    @SerializedName("reportDate")
    val reportDate:String?,

    @SerializedName("vitals")
    val vitals:List<Vital>
)
