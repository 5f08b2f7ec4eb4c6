/*
 * Gson model grouping a date string with its list of lab reports.
 */
package com.solreren.repository.provider.model

import com.google.gson.annotations.SerializedName

data class LabRecentUpdate(

    @SerializedName("date")
    val date: String? = null,

    @SerializedName("report")
    val labTest: List<LabReports>
)
