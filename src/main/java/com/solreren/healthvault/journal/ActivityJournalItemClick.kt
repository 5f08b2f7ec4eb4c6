/*
 * Acts as a click callback: each invocation copies the entry at its index, from the list read out
 * of listState, into getSyncStatus()'s value.
 */
package com.solreren.healthvault.journal

import androidx.compose.runtime.State

class ActivityJournalItemClick(
    private val viewModel: JournalViewModel,
    private val index: Int,
    private val listState: State<*>
) : () -> Unit {
    private fun onItemClick() {
        // The !! throws if readIntakeList returns null.
        viewModel.getSyncStatus().value = readIntakeList(listState)!![index]
    }
    override fun invoke() {
        onItemClick()
    }
}
