/*
 * Holds one patient's notification record as mutable fields that Gson fills by the JSON names in
 * the annotations, each null unless set.
 */
package com.solreren.repository.provider.model

import com.google.gson.annotations.SerializedName

class ClinicalNotificationRecordList(
    @SerializedName("profile")
    var profile: String? = null,

    @SerializedName("patientId")
    var patientId: Long? = null,

    @SerializedName("patientName")
    var patientName: String? = null,

    @SerializedName("clinicalNotificationList")
    var clinicalNotificationList: ArrayList<ClinicalNotification>? = null,

    @SerializedName("patientInfo")
    var patientInfo: String? = null
)
