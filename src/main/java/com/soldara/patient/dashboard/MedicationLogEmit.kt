/*
 * Publishes a medication log result to medicationLogLiveData wrapped as a success event.
 */
package com.soldara.patient.dashboard

import com.solreren.base.ui.event.UiEvent
import com.solreren.repository.core.model.DataResult

suspend fun DashboardViewModel.emitMedicationLogResult(result: DataResult<*>) {
    medicationLogLiveData.emit(UiEvent.Success(result))
}
