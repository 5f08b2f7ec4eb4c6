/*
 * Shows an error event's message as a toast and ignores every other event.
 */
package com.soldara.patient.medication.ui.screen

import com.solreren.base.ui.event.UiEvent
import com.solreren.theme.ui.kit.showToastMessage

internal suspend fun showFirstError(uiEvent: UiEvent) {
    when (uiEvent) {
        is UiEvent.Success -> {}
        is UiEvent.Error -> {
            // Null or empty messages are skipped, which keeps the !! below from failing.
            if (!uiEvent.message.isNullOrEmpty()) {
                showToastMessage(uiEvent.message!!)
            }
        }
        is UiEvent.Loading -> {}
    }
}
