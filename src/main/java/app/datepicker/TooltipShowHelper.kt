package app.datepicker

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TooltipState

@OptIn(ExperimentalMaterial3Api::class)
object TooltipShowHelper {

    /**
     * Shows the tooltip; suspends until it is dismissed, so call it from a coroutine.
     */
    suspend fun show(state: TooltipState) {
        state.show()
    }
}
