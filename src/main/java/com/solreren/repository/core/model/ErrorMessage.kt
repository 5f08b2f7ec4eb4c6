/*
 * Maps a failure body that carries only a top-level message string.
 */
package com.solreren.repository.core.model

import com.google.gson.annotations.SerializedName

data class ErrorMessage(@SerializedName("message") val message: String)
