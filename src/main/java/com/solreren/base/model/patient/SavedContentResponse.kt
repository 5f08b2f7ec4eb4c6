/*
 * Gson-mapped page of saved content items; the JSON array "data" is read into idList.
 */
package com.solreren.base.model.patient

import com.google.gson.annotations.SerializedName

data class SavedContentResponse(

	@SerializedName("startAt")
	val startAt: Long? = 0,

	@SerializedName("noOfResults")
	val noOfResults: Long? = 0,

	@SerializedName("totalResults")
	val totalResults: Long? = 0,

	@SerializedName("data")
	val idList: List<SavedContentItem>
)
