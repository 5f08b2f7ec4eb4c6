package com.soldara.patient.stories

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

/**
 * Marks the pager as having changed page and records the selected story index.
 *
 * @param pageChanged Set to true once a page lands.
 * @param index The currently-selected story page index.
 */
internal class PageSelectionCollector(
    private val pageChanged: MutableState<Boolean>,
    private val index: MutableIntState,
) : kotlinx.coroutines.flow.FlowCollector<Int> {
    /**
     * The index is written before the flag, so code reacting to the flag sees the new index.
     */
    override suspend fun emit(value: Int) {
        index.intValue = value
        pageChanged.value = true
    }
}
