/*
 * Opts into experimental Material3 APIs so a suspending helper can show a tooltip state through
 * TooltipShowHelper.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.solreren.healthvault.uicompose.lab

import androidx.compose.material3.TooltipState
import app.datepicker.TooltipShowHelper

internal suspend fun showTooltip(state: TooltipState) {
    TooltipShowHelper.show(state)
}
