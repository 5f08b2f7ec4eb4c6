/*
 * Moves UI events into Compose state for the vitals list. handleVitalsEvent stores the params of a
 * Success event via setVitalsList, and getVitalsList reads the current value back.
 */
package com.solreren.healthvault.uicompose.vitals.insight

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.solreren.base.ui.event.UiEvent
import com.solreren.repository.patient.model.Vitals

// Helper function for handling UI event
internal fun handleVitalsEvent(
    vitalsList: MutableState<List<Vitals>>,
    uiEvent: UiEvent
) {
    // Any event other than Success leaves the current list unchanged.
    when (uiEvent) {
        is UiEvent.Success -> {
            val vitals = uiEvent.params as List<Vitals>
            setVitalsList(vitalsList, vitals)
        }
        else -> {}
    }
}

internal fun setVitalsList(vitalsList: MutableState<List<Vitals>>, vitals: List<Vitals>) {
    vitalsList.value = vitals
}

internal fun getVitalsList(vitalsState: State<List<Vitals>>): List<Vitals>? = vitalsState.value
