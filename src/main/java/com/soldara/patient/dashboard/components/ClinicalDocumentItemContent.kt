/*
 * Produces a lazy-list item renderer that draws one clinical document chip per index and sends its
 * clicks to the dashboard event handler.
 */
package com.soldara.patient.dashboard.components

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.soldara.patient.dashboard.DashboardFragment
import com.solreren.base.model.ListItem
import com.solreren.healthvault.documents.util.getDocumentIconRes
import com.solreren.healthvault.documents.util.getRequestMessageKey
import com.solreren.theme.chipBackgroundColor

/**
 * The returned lambda captures items, so every index it receives must fall within that list or the
 * lookup throws.
 */
internal fun clinicalDocumentItemContent(
    items: List<ListItem>,
    handler: DashboardFragment.EventHandler,
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    /**
     * Clinical document item content.
     *
     * Looks up the current [ListItem] by position; items without a selection state render nothing.
     */
    val item = items[index]
    if (item.isSelected != null) {
        // A null display text gives an empty label and a null key gives no icon, yet the click
        // still passes that null key to getRequestMessageKey.
        ChipItem(
            label = item.displayText ?: "",
            onClick = { handler.openByKey(getRequestMessageKey(type = item.key)) },
            icon = item.key?.let(::getDocumentIconRes),
            background = chipBackgroundColor(),
            tag = item.data,
        )
    }
}
