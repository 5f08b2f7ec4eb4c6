/*
 * Request body that pairs a date with lab test reports and a notify flag, named for Gson.
 */
package com.solreren.repository.patient.model

import com.google.gson.annotations.SerializedName
import com.solreren.base.model.LabTests

data class LabTestPostModel (

	@SerializedName("date")
	val date : String?,

	@SerializedName("reports")
	val reports : List<LabTests>?,

	@SerializedName("notify")
	val notify : Boolean?
)
