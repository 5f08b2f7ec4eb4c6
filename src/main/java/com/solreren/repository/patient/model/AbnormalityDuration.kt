package com.solreren.repository.patient.model

import com.google.gson.annotations.SerializedName

/**
 * value only has meaning together with type; either may be null.
 */
data class AbnormalityDuration(

    // The type of duration for the abnormality
    @SerializedName("type")
    val type: String? = null,

    // The numerical value of the duration
    @SerializedName("value")
    val value: Long? = null
)
