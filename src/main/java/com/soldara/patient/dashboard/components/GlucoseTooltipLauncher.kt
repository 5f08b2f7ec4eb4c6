package com.soldara.patient.dashboard.components

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TooltipState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Launches a coroutine in [scope] that shows the tooltip of [state] when [enabled] is false.
 */
@OptIn(ExperimentalMaterial3Api::class)
internal fun launchGlucoseTooltip(scope: CoroutineScope, enabled: Boolean?, state: TooltipState) {
    // Only an explicit false shows the tooltip; null and true leave it hidden.
    scope.launch { if (enabled == false) state.show() }
}
