/*
 * Shows an error event's message as a toast and does nothing for success or loading.
 */
package com.soldara.patient.medication.ui.screen

import com.solreren.base.ui.event.UiEvent
import com.solreren.theme.ui.kit.showToastMessage

internal suspend fun showSecondError(uiEvent: UiEvent) {
    when (uiEvent) {
        is UiEvent.Success -> {}
        is UiEvent.Error -> {
            // A null or empty message shows nothing, and this check makes the !! safe to apply.
            if (!uiEvent.message.isNullOrEmpty()) {
                showToastMessage(uiEvent.message!!)
            }
        }
        is UiEvent.Loading -> {}
    }
}
