/*
 * Stores the insulin types from a successful UI event into insulinTypeListState and ignores every
 * other event.
 */
package com.solreren.insulin.uicompose.components

import androidx.compose.runtime.MutableState
import com.solreren.base.ui.event.UiEvent
import com.solreren.repository.core.model.DataResult
import com.solreren.repository.patient.model.insulin.InsulinType

internal class InsulinTypeListCollector(
    private val insulinTypeListState: MutableState<List<InsulinType>>,
) : suspend (UiEvent) -> Unit {

    override suspend fun invoke(event: UiEvent) {
        when (event) {
            is UiEvent.Success<*> -> {
                // Erasure limits this cast to DataResult itself, and data!! throws when data is
                // null.
                val result = event.params as DataResult<List<InsulinType>>
                setInsulinList(insulinTypeListState, result.data!!)
            }
            else -> Unit
        }
    }
}
