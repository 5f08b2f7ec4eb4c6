/*
 * Gson builds this dashboard payload from JSON, using the annotated names as keys, and any section
 * absent from the JSON stays null. insulinRbs and cards are var, so callers can replace them after
 * parsing.
 */
package com.solreren.repository.patient.model

import com.google.gson.annotations.SerializedName
import com.solreren.repository.patient.model.insulin.InsulinRbsDailyModel

data class DashBoardDetails(
    @SerializedName("contentCard") val contentCard: ContentCard? = null,
    @SerializedName("latestMood") val latestMood: MoodData? = null,
    @SerializedName("latestSleepPattern") val latestSleepPattern: SleepData? = null,
    @SerializedName("moodSleepRule") val moodSleepRule: MoodSleepRule? = null,
    @SerializedName("insulinRbs") var insulinRbs: InsulinRbsDailyModel? = null,
    @SerializedName("cards") var cards: ArrayList<Card>? = null
)
