/*
 * Holds one entry of a failure body's error list: a message paired with a key.
 */
package com.solreren.repository.core.model

import com.google.gson.annotations.SerializedName

data class Error(
    @SerializedName("message") val message: String,
    @SerializedName("key") val key: String
)
