/*
 * Holds dashboard totals read from JSON, with each property bound to its key by @SerializedName.
 */
package com.solreren.repository.provider.model

import com.google.gson.annotations.SerializedName

/**
 * When built in Kotlin without arguments, the counts default to 0 and the tracking block defaults
 * to null.
 */
data class DashboardCount(
    @SerializedName("patients") val patients: Long? =0,
    @SerializedName("clinicalNotes") val clinicalNotes: Long? =0,
    @SerializedName("clinicalNotification") val clinicalNotification: Long? =0 ,
    @SerializedName("insulinRBSTracking") val insulinRBSTracking: InsulinRBSTracking? =null

)
