/*
 * Refreshes the paged list after a successful UI event; any other event, or null paging items,
 * changes nothing.
 */
package com.solreren.healthvault.uicompose.weight

import androidx.paging.compose.LazyPagingItems
import com.solreren.base.ui.event.UiEvent

fun handleWeightTrackingEvent(
    pagingItems: LazyPagingItems<*>?,
    event: UiEvent
) {
    when (event) {
        is UiEvent.Success -> pagingItems?.refresh()
        else -> {}
    }
}
