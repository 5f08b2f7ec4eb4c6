/*
 * Handles the result of a medication-logs request. On success it ignores the payload and calls
 * `loadMedicationLogs` so the logs are fetched again. A loading status sets the loading flag, and
 * any other status clears it. Failure shows a toast and posts a new `DataResult()` to the model's
 * `medications`.
 */
package com.soldara.patient.medication.ui.screen

import com.soldara.patient.medication.viewmodel.MedicationHistoryViewModel
import com.solreren.base.model.LogMedicationResponse
import com.solreren.base.ui.event.UiEvent
import com.solreren.repository.core.model.DataResult
import com.solreren.theme.ui.kit.showToastFromResource
import com.solreren.theme.ui.kit.showToastMessage

internal suspend fun onMedicationLogsEvent(
    event: UiEvent, model: MedicationHistoryViewModel
) {
    if (event is UiEvent.Success) {
        val results = event.params as? DataResult<LogMedicationResponse>
        // status 102: loading, 100: success, 101: error
        when (results?.status) {
            DataResult.LOADING -> {
                model.loading.value = true
            }
            DataResult.SUCCESS -> {
              // This branch leaves the loading flag unchanged.
              model.loadMedicationLogs()
            }
            DataResult.FAILURE -> {
                model.loading.value = false
                // An I/O error gets a fixed resource message. Other errors use the server text, or
                // a fallback resource message when that text is empty.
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
                // The new `DataResult()` is posted to `medications`, not to `medicationLogs`.
                model.medications.postValue(DataResult())
            }
            else -> {
                model.loading.value = false
            }
        }
    }
}
