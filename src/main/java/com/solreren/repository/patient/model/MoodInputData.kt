/*
 * Request body with a date, a mood string and feeling strings, serialized by Gson under the
 * annotated names.
 */
package com.solreren.repository.patient.model

import com.google.gson.annotations.SerializedName

data class MoodInputData(

	@field:SerializedName("date")
	val date: String? = null,

	@field:SerializedName("mood")
	val mood: String? = null,

	@field:SerializedName("feelings")
	val feelings: List<String>? = null
)
