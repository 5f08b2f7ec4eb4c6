package com.solreren.repository.patient.model

import com.google.gson.annotations.SerializedName

/**
 * Both fields are nullable; absent JSON keys leave them null.
 */
data class AbnormalityConditions(

    // The key associated with the abnormality condition
    @SerializedName("key")
    val key: String? = null,

    // The value representing the abnormality condition
    @SerializedName("value")
    val value: String? = null
)
