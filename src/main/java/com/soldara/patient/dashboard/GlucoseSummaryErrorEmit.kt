/*
 * Reports a glucose summary failure on the medication flow stream as an error event.
 */
package com.soldara.patient.dashboard

import com.solreren.base.ui.event.UiEvent

suspend fun DashboardViewModel.emitGlucoseSummaryError() {
    medicationFlowLiveData.emit(UiEvent.Error(""))
}
