/*
 * Handles a press by waiting for its release in a separately launched coroutine, so the press
 * callback itself returns at once.
 */
package com.soldara.patient.stories

import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.ui.geometry.Offset
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal suspend fun PressGestureScope.invokeOnPress(
    it: Offset,
    keyboardController: CoroutineScope,
    onActivePressChanged: (Boolean) -> Unit,
) {
    keyboardController.launch {
        // A cancelled press counts as not released
        val released = try {
            tryAwaitRelease()
        } catch (e: CancellationException) {
            false
        }
        // Only a completed release clears the active press; a cancelled press leaves the flag as
        // it was.
        if (released) {
            onActivePressChanged(false)
        }
    }
}
