/*
 * Asks the view model to refresh the dashboard only when a success event carries a DataResult
 * whose status is SUCCESS; every other event is ignored.
 */
package com.soldara.patient.dashboard

import com.solreren.base.ui.event.UiEvent
import com.solreren.repository.core.model.DataResult

internal suspend fun refreshDashboardOnSuccess(
    event: UiEvent?,
    dashboardViewModel: DashboardViewModel
) {
    when (event) {
        is UiEvent.Success -> {
            (event.params as? DataResult<*>)?.let {
                if (it.status == DataResult.SUCCESS) {
                    dashboardViewModel.refreshDashboard()
                }
            }
        }

        else -> {}
    }
}
