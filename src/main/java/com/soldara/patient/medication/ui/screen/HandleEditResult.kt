/*
 * Turns an edit result event into a flag; only success events change it.
 */
package com.soldara.patient.medication.ui.screen

import androidx.compose.runtime.MutableState
import com.solreren.base.ui.event.UiEvent

internal suspend fun handleEditResult(uiEvent: UiEvent, resultFlag: MutableState<Boolean>) {
    when (uiEvent) {
        is UiEvent.Success -> {
            // Any params that is not a Boolean true, including null, sets the flag to false.
            resultFlag.value = (uiEvent.params as? Boolean) == true
        }
        is UiEvent.Error -> {}
        is UiEvent.Loading -> {}
    }
}
