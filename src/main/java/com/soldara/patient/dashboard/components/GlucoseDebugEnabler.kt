package com.soldara.patient.dashboard.components

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TooltipState
import com.soldara.patient.dashboard.DashboardViewModel
import com.solreren.base.helper.AppContextProvider

/** Turns debug mode on, publishes it to the dashboard state and closes the tooltip. */
@OptIn(ExperimentalMaterial3Api::class)
internal fun enableDebugAndDismiss(viewModel: DashboardViewModel, state: TooltipState) {
    // Sets the app-wide flag first, then the dashboard's state; the tooltip closes last.
    AppContextProvider.getInstance().debugMode = true
    viewModel.debugModeState().value = true
    state.dismiss()
}
