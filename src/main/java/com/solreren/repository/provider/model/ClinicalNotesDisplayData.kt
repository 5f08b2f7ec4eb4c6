/*
 * Groups patient records under a date string; the record list defaults to an empty ArrayList.
 */
package com.solreren.repository.provider.model

import com.google.gson.annotations.SerializedName

data class ClinicalNotesDisplayData constructor(
    @SerializedName("date") var date: String? = null,
    @SerializedName("patientRecordList") var patientRecordList: ArrayList<ClinicalNotesRecordList>? = arrayListOf()
)
