/*
 * Sends the today-medication result to syncedLiveData wrapped as a success event.
 */
package com.soldara.patient.dashboard

import com.solreren.base.ui.event.UiEvent
import com.solreren.repository.core.model.DataResult

suspend fun DashboardViewModel.emitTodayMedicationResult(result: DataResult<*>) {
    syncedLiveData.emit(UiEvent.Success(result))
}
