/*
 * Renders one card from a fixed list inside a lazy list item, passing the event handler and view
 * model on to AlertCard.
 */
package com.soldara.patient.dashboard

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.soldara.patient.dashboard.components.AlertCard
import com.solreren.repository.patient.model.Card

class CardItemContent(
    private val cards: List<Card>,
    private val handler: DashboardFragment.EventHandler,
    private val model: DashboardViewModel
) {
    // Insight cards are not shown as alert cards.
    @Composable
    fun renderCard(scope: LazyItemScope, i: Int) {
        // i must be a valid index into cards, or this lookup throws.
        val cardItem = cards[i]
        // Cards with null data count as non-insight and are still shown.
        if (cardItem.data?.cardType != "INSIGHT") {
            AlertCard(
                cards = cardItem,
                eventHandler = handler,
                dashboardViewModel = model
            )
        }
    }
}
