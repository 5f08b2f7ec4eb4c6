/*
 * Describes a clinical note payload whose JSON keys come from the SerializedName annotations
 * rather than the property names.
 */
package com.solreren.repository.provider.model

import com.google.gson.annotations.SerializedName

data class AddClinicalNote
    /**
     * Only noteItems, isDraft and date accept null; the three report lists hold Long ids and are
     * required.
     */
    constructor(
        @SerializedName("notes") val noteItems: List<Notes>?,
        @SerializedName("labReports") val labReports: List<Long>,
        @SerializedName("abnormalityReports") val abnormalityReports: List<Long>,
        @SerializedName("vitalReports") val vitalReports: List<Long>,
        @SerializedName("isDraft") val isDraft: Boolean?,
        @SerializedName("date") val date: String?,
    )
