/*
 * Copies glucose list results from successful UI events into the view model's glucose list state.
 * The state is cleared to null while loading, so observers see no data until the next success.
 */
package com.soldara.patient.dashboard

import com.solreren.base.ui.event.UiEvent
import com.solreren.repository.core.model.DataResult
import com.solreren.repository.patient.model.insulin.GlucoseListResponse

class GlucoseListHandler(private val dashboardViewModel: DashboardViewModel) {
    operator fun invoke(event: UiEvent) {
        when (event) {
            is UiEvent.Success -> {
                // Params that are not a DataResult, including null, make this cast throw.
                val dataResult = event.params as DataResult<GlucoseListResponse>
                // Any other status leaves the current state unchanged.
                when (dataResult.status) {
                    DataResult.SUCCESS -> {
                        dashboardViewModel.glucoseListState().value = dataResult.data
                    }
                    DataResult.LOADING -> {
                        dashboardViewModel.glucoseListState().value = null
                    }
                    else -> {}
                }

            }
            else -> {
            }
        }
    }
}
