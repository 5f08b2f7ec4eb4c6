/*
 * Flow collector that writes whether each emitted list is empty into a shared Compose state,
 * overwriting the previous value.
 */
package com.soldara.patient.dashboard

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

internal class EmptyStateCollector(
    private val isEmptyState: MutableState<Boolean?>
) : FlowCollector<List<*>> {
    override suspend fun emit(value: List<*>) {
        isEmptyState.value = value.isEmpty()
    }
}
