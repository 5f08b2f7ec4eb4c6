/*
 * Suspends for 100 milliseconds, then passes the given state and true to setBooleanFlag.
 */
package com.soldara.patient.profile

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

class DelayedFlagSetter(
    private val state: MutableState<Boolean>
) {
    suspend operator fun invoke() {
        delay(100)
        setBooleanFlag(state, true)
    }
}
