package com.soldara.patient.dashboard

import androidx.compose.material3.TooltipState

/**
 * Suspending call, so it must run inside a coroutine such as a launched scope.
 */
internal suspend fun showActivityTooltip(
    tooltipState: TooltipState
) = tooltipState.show()
