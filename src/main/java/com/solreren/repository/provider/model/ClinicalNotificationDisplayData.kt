/*
 * Groups notification records under one date string.
 */
package com.solreren.repository.provider.model

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

/**
 * patientRecordList starts as an empty list, but an explicit JSON null still sets it to null.
 */
data class ClinicalNotificationDisplayData(
    @SerializedName("date")
    var date: String? = null,
    @SerializedName("patientRecordList")
    var patientRecordList: ArrayList<ClinicalNotificationRecordList>? = arrayListOf()
)
