package com.solreren.repository.patient.model

import com.google.gson.annotations.SerializedName

/**
 * When built in code, id defaults to 0 rather than null; name, lookupKey, bodyParts and conditions
 * have no defaults and must be passed.
 */
data class AbnormalityConfigData(
    // Unique identifier for the abnormality configuration data
    @SerializedName("id")
    val id: Long? = 0,

    // Name of the abnormality configuration
    @SerializedName("name")
    val name: String?,

    // Lookup key for the abnormality configuration
    @SerializedName("lookupKey")
    val lookupKey: String?,

    // List of body parts associated with the abnormality
    @SerializedName("bodyParts")
    val bodyParts: List<String>?,

    // List of conditions associated with the abnormality
    @SerializedName("conditions")
    val conditions: List<String>?,

    // Indicates if the abnormality configuration data is selected
    var selected: Boolean = false
)
