/*
 * One page of MoodData results with limit, offset and result counts, mapped by Gson. The zero
 * defaults apply only when Kotlin code calls the constructor.
 */
package com.solreren.repository.patient.model

import com.google.gson.annotations.SerializedName

data class MoodResponse(

	@field:SerializedName("limit")
	val limit: Long? = 0,

	@field:SerializedName("offset")
	val offset: Long? = 0,

	@field:SerializedName("noOfresults")
	val noOfresults: Long? = 0,

	@field:SerializedName("totalResults")
	val totalResults: Long? = 0,

	@field:SerializedName("results")
	val results: List<MoodData>
)
