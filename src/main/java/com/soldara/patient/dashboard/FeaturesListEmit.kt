/*
 * Publishes a features list result to deviceReadingLiveData wrapped as a success event.
 */
package com.soldara.patient.dashboard

import com.solreren.base.ui.event.UiEvent
import com.solreren.repository.core.model.DataResult

suspend fun DashboardViewModel.emitFeaturesListResult(result: DataResult<*>) {
    deviceReadingLiveData.emit(UiEvent.Success(result))
}
