/*
 * Maps a validation failure body: a top-level message plus the entries read from its error field.
 */
package com.solreren.repository.core.model

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class ErrorMessageArray(
    @SerializedName("message") val message: String,
    @SerializedName("error") val errors: ArrayList<Error>
)
