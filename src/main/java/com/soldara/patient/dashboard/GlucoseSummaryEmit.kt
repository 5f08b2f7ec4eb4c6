package com.soldara.patient.dashboard

import com.solreren.base.ui.event.UiEvent
import com.solreren.repository.core.model.DataResult
import com.solreren.repository.patient.model.insulin.GlucoseSummary

suspend fun DashboardViewModel.emitGlucoseSummaryResult(result: DataResult<*>) {
    // Null data passes this cast, but non-null data of another type throws ClassCastException.
    val data = result.data as GlucoseSummary?
    // True when there is no summary or it carries no latest reading time
    val isLatestReadingTimeMissing = data?.latestReadingTime.isNullOrEmpty()
    // Collectors receive only the flag, never the summary itself.
    medicationFlowLiveData.emit(UiEvent.Success(isLatestReadingTimeMissing))
}
