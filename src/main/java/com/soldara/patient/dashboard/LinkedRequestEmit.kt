/*
 * Publishes a linked request result, which may be null, as a success event on userGoalsLiveData.
 */
package com.soldara.patient.dashboard

import com.solreren.base.ui.event.UiEvent
import com.solreren.repository.core.model.DataResult

suspend fun DashboardViewModel.emitLinkedRequestResult(result: DataResult<*>?) {
    userGoalsLiveData.emit(UiEvent.Success(result))
}
