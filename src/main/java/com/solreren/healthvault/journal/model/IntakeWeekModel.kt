/*
 * Groups one week's intake entries under a lookup key, with optional selected, start and end
 * dates.
 */
package com.solreren.healthvault.journal.model

data class IntakeWeekModel(
    val lookUpKey: String,
    val selectedDate : String? = null,
    val startDate: String? = null,
    val endDate: String? = null,
    val dailyIntakeItems: List<IntakeListModel>? = null,
    val isDefault : Boolean? = false
)
