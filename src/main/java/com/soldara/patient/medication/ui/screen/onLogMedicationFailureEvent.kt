/*
 * Handles the response to a request whose payload is an `ErrorMessage`. A loading status turns on
 * loading, and any other status (or unreadable params) turns it off. Success shows the payload
 * message if there is one, then reloads medications for the model's currently selected date.
 * Failure clears loading, shows a toast and posts a new `DataResult()` to `logMedicationResult`.
 */
package com.soldara.patient.medication.ui.screen

import com.soldara.patient.medication.viewmodel.MedicationHistoryViewModel
import com.solreren.base.ui.event.UiEvent
import com.solreren.repository.core.model.DataResult
import com.solreren.repository.core.model.ErrorMessage
import com.solreren.theme.ui.kit.showToastFromResource
import com.solreren.theme.ui.kit.showToastMessage

internal suspend fun onLogMedicationFailureEvent(
    event: UiEvent,
    model: MedicationHistoryViewModel
) {
    if (event is UiEvent.Success) {
        val resp = event.params as? DataResult<ErrorMessage>
        // status 102: loading, 100: success, 101: error
        when (resp?.status) {
            DataResult.LOADING -> {
                model.loading.value = true
            }

            DataResult.SUCCESS -> {
                // If the success payload has no message, no toast is shown, but the reload below
                // still runs.
                val msg = resp.data?.message
                if (msg != null) {
                    showToastMessage(msg)
                }
                // Reads the date from the model at this moment, so the reload uses whatever date
                // is selected when the response arrives.
                model.loadMedicationsForDate(model.selectedDate.value)
            }

            DataResult.FAILURE -> {
                model.loading.value = false
                // An I/O error gets a fixed resource message. Other errors show the server text,
                // or a fallback resource message when that text is null or empty.
                if (resp.httpStatus == DataResult.ERROR_IO_EXCEPTION) {
                    showToastFromResource(2132018521)
                } else {
                    val msg = resp?.errorMessage?.message
                    if (msg.isNullOrEmpty()) {
                        showToastFromResource(2132019060)
                    } else {
                        showToastMessage(msg)
                    }
                }
                model.logMedicationResult.postValue(DataResult())
            }

            else -> {
                // Also reached when params does not cast to `DataResult`, because the status is
                // then null.
                model.loading.value = false
            }
        }
    }
}
