package com.solreren.healthvault.journal.model

import com.solreren.base.model.ActivityJournal

/**
 * Only type is required; the Boolean? flags default to false but accept null.
 */
data class IntakeListModel(
    val isCompleted : Boolean? = false,
    val type: String,
    val date : String? = null,
    val activityJournal: ActivityJournal? = null,
    val focusEnabled : Boolean? = false

)
