/*
 * Suspends until the lazy list jumps, without animation, to its first item.
 */
package com.solreren.chat.message.ui

import androidx.compose.foundation.lazy.LazyListState

class ScrollListToTop(private val state: LazyListState) {
    suspend fun execute() {
        state.scrollToItem(0)
    }
}
