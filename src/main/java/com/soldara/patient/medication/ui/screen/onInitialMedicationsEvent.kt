/*
 * Handles the result of the initial or refreshed medications load. It acts only on success and
 * failure; a loading status or an unreadable params does nothing, since there is no else branch.
 * Both branches end the refresh indicator and post a new `DataResult()` to `initialMedications`.
 * Success also marks the initial load as done, and failure clears loading and shows a toast.
 */
package com.soldara.patient.medication.ui.screen

import androidx.compose.runtime.MutableState
import com.soldara.patient.medication.viewmodel.MedicationHistoryViewModel
import com.solreren.base.model.Medications
import com.solreren.base.ui.event.UiEvent
import com.solreren.repository.core.model.DataResult
import com.solreren.theme.ui.kit.showToastFromResource
import com.solreren.theme.ui.kit.showToastMessage

internal suspend fun onInitialMedicationsEvent(
    event: UiEvent,
    refreshing: MutableState<Boolean>, initialLoaded: MutableState<Boolean>,
    noMedications: MutableState<Boolean>, model: MedicationHistoryViewModel
) {
    if (event is UiEvent.Success) {
        val resp = event.params as? DataResult<Medications>
        // status 100: success, 101: error
        when (resp?.status) {
            DataResult.SUCCESS -> {
                refreshing.value = false
                initialLoaded.value = true
                // This is true when data, its results or the list is null or empty, so a missing
                // payload also counts as having no medications.
                noMedications.value = resp.data?.results.isNullOrEmpty()
                // This replaces the handled response held in `initialMedications` with a new
                // `DataResult()`.
                model.initialMedications.postValue(DataResult())
            }
            DataResult.FAILURE -> {
                refreshing.value = false
                model.loading.value = false
                // Same toast choice as elsewhere: an I/O error gets a fixed resource message, and
                // other errors show the server text or a fallback resource message.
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
                model.initialMedications.postValue(DataResult())

            }
        }
    }
}
