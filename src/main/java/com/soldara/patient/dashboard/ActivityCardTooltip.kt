/*
 * Suspends while showing the given Material 3 tooltip, opting into the experimental tooltip API.
 */
package com.soldara.patient.dashboard

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TooltipState

@OptIn(ExperimentalMaterial3Api::class)
internal suspend fun showActivityTooltip(
    tooltipState: TooltipState
) = tooltipState.show()
