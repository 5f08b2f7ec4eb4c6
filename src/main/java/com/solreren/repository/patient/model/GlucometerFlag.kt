/*
 * Gson-mapped isEnabled flag, which stays null when the JSON omits it.
 */
package com.solreren.repository.patient.model

import com.google.gson.annotations.SerializedName

data class GlucometerFlag(
    @SerializedName("isEnabled")
    val isEnabled: Boolean? = null
)
