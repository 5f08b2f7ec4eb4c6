/*
 * Handles the result of loading medication logs. If no date is selected and logs came back, it
 * selects the current time and reloads instead of showing them. If a date is selected, it replaces
 * the logs list with the response and rebuilds the scheduled and as-needed lists from the separate
 * history result, splitting them by `range`. Failure marks the error as shown, clears loading,
 * shows a toast and posts a new `DataResult()` to `medicationLogs`.
 */
package com.soldara.patient.medication.ui.screen

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.soldara.patient.medication.viewmodel.MedicationHistoryViewModel
import com.solreren.base.model.AddMedication
import com.solreren.base.model.LogMedication
import com.solreren.base.model.LogMedicationResponse
import com.solreren.base.model.Medications
import com.solreren.base.ui.event.UiEvent
import com.solreren.repository.core.model.DataResult
import com.solreren.theme.ui.kit.showToastFromResource
import com.solreren.theme.ui.kit.showToastMessage
import java.util.Calendar

internal suspend fun onLogMedicationEvent(
    event: UiEvent,
    refreshing: MutableState<Boolean>,
    model: MedicationHistoryViewModel,
    noData: MutableState<Boolean>,
    logs: MutableList<LogMedication>,
    scheduled: MutableList<AddMedication>,
    asNeeded: MutableList<AddMedication>,
    errorShown: MutableState<Boolean>,
    selectedDateState: State<Calendar?>,
    historyResultState: State<DataResult<Medications>?>
) {
    if (event is UiEvent.Success) {
        val resp = event.params as? DataResult<LogMedicationResponse>
        // status 100: success, 101: error
        when (resp?.status) {
            DataResult.SUCCESS -> {
                // With no selected date and a non-empty response, the screen is switched to now
                // and logs are reloaded. The return keeps the block below from filling lists from
                // this response. With no date and an empty response, nothing changes.
                if (getSelectedDate(selectedDateState) == null) {
                    if (!resp.data?.results.isNullOrEmpty()) {
                        refreshing.value = true
                        model.selectedDate.value = Calendar.getInstance()
                        model.loadMedicationLogs()
                        return
                    }
                }
                if (getSelectedDate(selectedDateState) != null) {
                    // The flag is written only when it is true, so a false flag is left untouched.
                    if (noData.value) noData.value = false
                    // The logs list is cleared before it is refilled, so the previous date's
                    // entries are not kept.
                    logs.clear()
                    resp.data?.results?.forEach { logs.add(it) }
                    scheduled.clear()
                    asNeeded.clear()
                    // The medication lists come from `historyResultState`, not from this response.
                    // For example, history ranges "as-needed", "daily" and null put the first in
                    // `asNeeded` and the other two in `scheduled`. If the history result is null,
                    // both lists stay empty after the clears.
                    getHistoryResult(historyResultState)?.let { history ->
                        history.data?.results?.forEach { med ->
                            if (med.range == "as-needed") asNeeded.add(med) else scheduled.add(med)
                        }
                    }
                }
            }

            DataResult.FAILURE -> {
                // This marks that an error was shown before the loading flag is cleared and the
                // toast is raised.
                errorShown.value = true
                model.loading.value = false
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
                model.medicationLogs.postValue(DataResult())
            }
        }
    }
}
