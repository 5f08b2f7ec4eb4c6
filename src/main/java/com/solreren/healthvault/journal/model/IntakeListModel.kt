package com.solreren.healthvault.journal.model

import com.solreren.base.model.ActivityJournal

/**
 * Only lookUpKey is required; the Boolean? flags default to false but accept null.
 */
data class IntakeListModel(
    val isCompleted : Boolean? = false,
    val lookUpKey: String,
    val reportedDate : String? = null,
    val activityJournal: ActivityJournal? = null,
    val isDefault : Boolean? = false

)
