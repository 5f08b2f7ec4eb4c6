/*
 * Groups nullable Gson-mapped details for an entry: an input string, option strings, field limits,
 * a range, a gender string and an Info object.
 */
package com.solreren.base.model

import com.google.gson.annotations.SerializedName

data class LabTestsAttributes(
    @SerializedName("input") val input: String?,
    @SerializedName("optionValues") val optionValues: List<String?>?,
    @SerializedName("field") val field: LabTestsField?,
    @SerializedName("range") val range: LabTestsRange?,
    @SerializedName("gender") val gender: String?,
    @SerializedName("info") val info: Info?,
)
