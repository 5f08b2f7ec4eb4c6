/*
 * Gson-mapped rule with a duration, its type and a bad-mood duration; only duration defaults to
 * zero.
 */
package com.solreren.repository.patient.model

import com.google.gson.annotations.SerializedName

data class MoodSleepRule(
    @SerializedName("duration") val duration: Long? = 0L,
    @SerializedName("durationType") val durationType: String? = null,
    @SerializedName("badMoodDuration") val badMoodDuration: Long? = null
)
