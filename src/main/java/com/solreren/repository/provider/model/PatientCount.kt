/*
 * Pairs a patient total with a Summary of active and inactivePatents counts, both read by Gson.
 */
package com.solreren.repository.provider.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PatientCount(
    @SerializedName("totalResults")
    val totalResults: Long? = 0L,
    @SerializedName("summary")
    val summary: Summary? = null
)
