/*
 * Shows a toast with the message of an error event when that message is non-empty, and ignores
 * every other event.
 */
package com.soldara.patient.medication.ui.bottomsheet

import com.solreren.base.ui.event.UiEvent
import com.solreren.theme.ui.kit.showToastMessage

internal suspend fun showAddMedicationError(event: UiEvent) {
    if (event is UiEvent.Error && !event.message.isNullOrEmpty()) {
        showToastMessage(event.message!!)
    }
}
