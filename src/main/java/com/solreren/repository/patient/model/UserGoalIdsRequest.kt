/*
 * Gson reads and writes the optional trackers list under the key goals.
 */
package com.solreren.repository.patient.model

import com.google.gson.annotations.SerializedName

data class UserGoalIdsRequest(
    @SerializedName("goals") val trackers: ArrayList<UserGoalIds>? = null,
)
