/*
 * Pairs a key with a message, both mapped by Gson from JSON.
 */
package com.solreren.repository.patient.model

import com.google.gson.annotations.SerializedName

data class Warning(
	@SerializedName("key")
	val key: String,

	@SerializedName("message")
	val message: String
)
