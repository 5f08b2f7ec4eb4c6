/*
 * Groups one category's BasicFormModel fields into a Gson-mapped lab test section that starts
 * expanded and not editable.
 */
package com.solreren.healthvault.lab.data

import com.google.gson.annotations.SerializedName

data class LabTestFromUiModel(
    @SerializedName("category") val category: String?,
    @SerializedName("formList") var formList: List<BasicFormModel>?,
    @SerializedName("isExpanded") val isExpanded: Boolean = true,
    @SerializedName("isEditable") var isEditable: Boolean = false
)
