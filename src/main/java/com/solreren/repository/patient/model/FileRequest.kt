/*
 * Gson request body naming a file and its content type; type may be left null.
 */
package com.solreren.repository.patient.model

import com.google.gson.annotations.SerializedName

data class FileRequest(
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("filename")
    val filename: String,
    @SerializedName("contentType")
    val contentType: String,
)
