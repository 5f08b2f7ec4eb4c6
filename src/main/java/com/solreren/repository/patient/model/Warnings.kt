/*
 * Wraps the JSON "warnings" array as a list of Warning entries.
 */
package com.solreren.repository.patient.model

import com.google.gson.annotations.SerializedName

data class Warnings(
	@SerializedName("warnings")
	val warnings: List<Warning>
)
