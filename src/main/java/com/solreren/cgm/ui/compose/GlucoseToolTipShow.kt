/*
 * Shows the given tooltip; execute is suspend, so call it from a coroutine.
 */
package com.solreren.cgm.ui.compose

import androidx.compose.material3.TooltipState

private class GlucoseToolTipShow(
    private val state: TooltipState
) {
    suspend fun execute() {
        state.show()
    }
}
