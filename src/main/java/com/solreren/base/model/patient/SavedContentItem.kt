/*
 * Gson-mapped entry for one saved content item, with every field optional.
 */
package com.solreren.base.model.patient

import com.google.gson.annotations.SerializedName

data class SavedContentItem(

	@SerializedName("id")
	val id: Long? = null,

	@SerializedName("type")
	val type: String? = null,

	@SerializedName("uniqueId")
	val uniqueId: String? = null
)
