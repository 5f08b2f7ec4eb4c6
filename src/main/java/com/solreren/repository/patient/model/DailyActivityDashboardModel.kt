/*
 * Pairs an optional Calendar date with an optional ActivityJournal entry, both defaulting to null.
 */
package com.solreren.repository.patient.model

import com.solreren.base.model.ActivityJournal

import java.util.Calendar

data class DailyActivityDashboardModel(
    val date: Calendar? = null,
    val activity: ActivityJournal? = null
)
