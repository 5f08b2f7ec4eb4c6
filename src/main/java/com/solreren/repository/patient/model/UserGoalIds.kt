/*
 * Gson maps the one optional tracker id to activityTrackerId.
 */
package com.solreren.repository.patient.model

import com.google.gson.annotations.SerializedName

data class UserGoalIds(
    @SerializedName("activityTrackerId") val activityTrackerId: Long? = null
)
