/*
 * Handles a result event for the as-needed medications request by updating the screen's Compose
 * state and the view model's loading flag. Only `UiEvent.Success` events are acted on, and only
 * when their params cast to a `DataResult`. On success, the caller-owned list is refilled from the
 * payload. On failure, a toast is shown and a new `DataResult()` is posted to
 * `asNeededMedications`.
 */
package com.soldara.patient.medication.ui.screen

import androidx.compose.runtime.MutableState
import com.soldara.patient.medication.viewmodel.MedicationHistoryViewModel
import com.solreren.base.model.AddMedication
import com.solreren.base.model.Medications
import com.solreren.base.ui.event.UiEvent
import com.solreren.repository.core.model.DataResult
import com.solreren.theme.ui.kit.showToastFromResource
import com.solreren.theme.ui.kit.showToastMessage

internal suspend fun onAsNeededMedicationsEvent(
    event: UiEvent,
    model: MedicationHistoryViewModel,
    medicationsLoaded: MutableState<Boolean>,
    asNeeded: MutableList<AddMedication>
) {
    if (event is UiEvent.Success) {
        // When params is not a `DataResult`, the safe cast gives null, so `when` falls through to
        // the else branch and clears the loading flag.
        val results = event.params as? DataResult<Medications>
        // status 102: loading, 100: success, 101: error
        when (results?.status) {
            DataResult.LOADING -> {
                model.loading.value = true
            }

            DataResult.SUCCESS -> {
                medicationsLoaded.value = true
                // Clearing before adding replaces the list, so a repeated success leaves one copy
                // of each medication rather than two.
                asNeeded.clear()
                results.data?.results?.forEach { med -> asNeeded.add(med) }
            }

            DataResult.FAILURE -> {
                medicationsLoaded.value = true
                model.loading.value = false
                model.asNeededMedications.postValue(DataResult())
                // An I/O failure shows a fixed resource message. Any other failure shows the
                // server message when it is non-empty, otherwise a fallback resource message.
                if (results.httpStatus == DataResult.ERROR_IO_EXCEPTION) {
                    showToastFromResource(2132018521)
                } else {
                    val msg = results?.errorMessage?.message
                    if (msg.isNullOrEmpty()) {
                        showToastFromResource(2132019060)
                    } else {
                        showToastMessage(msg)
                    }
                }
            }

            else -> {
                model.loading.value = false
            }
        }
    }
}
