/*
 * On a success event, sets the state from a Boolean payload and falls back to false; other events
 * leave it unchanged.
 */
package com.soldara.patient.medication.ui.bottomsheet

import androidx.compose.runtime.MutableState
import com.solreren.base.ui.event.UiEvent

internal suspend fun setStateFromSuccess(event: UiEvent, state: MutableState<Boolean>) {
    if (event is UiEvent.Success) {
        state.value = event.params as? Boolean ?: false
    }
}
