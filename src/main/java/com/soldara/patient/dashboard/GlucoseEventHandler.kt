/*
 * Updates the dashboard's glucose empty-view flag and its two time-ago labels from a UI event.
 * Success takes the flag from the event's Boolean parameter and rebuilds the labels from the
 * latest reading time. An error hands the flag to the view model's empty-state flow.
 */
package com.soldara.patient.dashboard

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.solreren.base.ui.event.UiEvent
import com.solreren.base.util.toCalendarUtc
import com.solreren.repository.core.model.DataResult
import com.solreren.repository.patient.model.insulin.GlucoseSummary

internal suspend fun handleGlucoseEvent(
    event: UiEvent?,
    isGlucoseEmptyView: MutableState<Boolean?>,
    dashboardViewModel: DashboardViewModel,
    glucosePairState: State<DataResult<GlucoseSummary>?>,
    firstMsg: MutableState<String?>,
    secondMsg: MutableState<String?>
) {
    when (event) {
        is UiEvent.Success -> {
            // Non-Boolean params give null, which clears the flag and skips the label update.
            val show = event.params as? Boolean
            isGlucoseEmptyView.value = show
            if (show != null) {
                // Convert API time to calendar of UTC time zone
                val calendar = glucosePairState.value?.data?.latestReadingTime?.toCalendarUtc()
                val timeAgo = calendar?.let {
                    getTimeAgoLabels(it)
                }
                firstMsg.value = timeAgo?.first
                secondMsg.value = timeAgo?.second
            }
        }

        is UiEvent.Error -> {
            // Collection suspends this handler while the flow emits; a null flow changes nothing.
            dashboardViewModel.emptyStateFlow?.collect(EmptyStateCollector(isGlucoseEmptyView))
        }

        else -> {}
    }
}
