package com.solreren.repository.patient.model

/**
 * No SerializedName annotations, so any Gson mapping uses these property names. isRecent and
 * severe are Strings, not Booleans or numbers.
 */
data class AbnormalityInput(

    // The parts of the body affected by the abnormality
    val bodyParts: String? = null,

    // The symptom associated with the abnormality
    val symptom: String? = null,

    // The conditions related to the abnormality, default is null if not specified
    var conditions: List<String>? = null,

    // The severity level of the abnormality, default is null if not specified
    var severe: String? = null,

    // The type of duration for the abnormality, default is null if not specified
    var durationType: String? = null,

    // The numerical value of the duration, default is null if not specified
    var duration: Long? = null,

    // Indicates whether the abnormality is recent or not, default is null if not specified
    var isRecent: String? = null
)
