/*
 * Gson-mapped reply holding a target URL plus a map of named string fields.
 */
package com.solreren.repository.patient.model

import com.google.gson.annotations.SerializedName

data class FileRResponse(
    @SerializedName("url")
    val url: String,
    @SerializedName("fields")
    val fields: HashMap<String, String>
)
